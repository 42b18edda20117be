/*
 * Looks up an enterprise's OSS info, then races its HTTP config endpoints and its TCP endpoints to
 * pick the fastest usable ones. startRacing drives a whole run on an IO thread: getOssInfo builds
 * a bucket URL plus one https URL per host and races them, moving on to the next HttpDnsResolver
 * host set when that fails. The endpoints it returns become nodes, are grouped by sort value, and
 * are raced one group at a time in ascending order. Every attempt is recorded as a BootErrorInfo,
 * and the records are handed to the callback on the main thread. A separate single-thread timer
 * fetches the system config again every five minutes and then refreshes the user's role and group
 * settings.
 */
package com.dalletor.base.enterprise;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.dalletor.base.R;
import com.dalletor.base.http.api.GroupActiveConfigurationApi;
import com.dalletor.base.http.api.UserRoleAuthorityApi;
import com.dalletor.base.http.model.BootErrorInfo;
import com.dalletor.base.http.model.LoginModel;
import com.dalletor.imsdk.racing.model.NodeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import unnamed.AppEventBus;
import unnamed.AppLogger;
import unnamed.AppSettings;
import unnamed.ConfigComparator;
import unnamed.ConfigFetchTask;
import unnamed.EnterpriseInfoTask;
import unnamed.GsonFactory;
import unnamed.HttpDnsResolver;
import unnamed.HttpsConfigManager;
import unnamed.LifecycleHolder;
import unnamed.NetworkInitializer;
import unnamed.NodeAddress;
import unnamed.NodeInfoComparator;
import unnamed.PublishManager;
import unnamed.RacingCallback;
import unnamed.RequestHelper;
import unnamed.TcpProbeTask;

public class EnterpriseBootManager {

    /**
     * 定时拉取系统配置的间隔（毫秒）
     */
    private static final long PULL_TIME_OUT = 300_000L;


    /**
     * Null until restartPullTimer creates it, so schedulePullSystemConfig must not be called
     * before restartPullTimer.
     */
    public ScheduledExecutorService pullTimer;

    /**
     * Rebuilt by buildAddressList on every OSS lookup and then read by
     * getEnterpriseInfoFromFastestNode. Entry 0 is always the bucket URL, followed by one URL per
     * host in input order.
     */
    public List<String> mOssAddressList = new ArrayList<>();

    /**
     * mErrorTimes is raised only by startRacing, when no OSS info with an existing id is found.
     * Once it reaches mMaxErrorTimes, syncOssInfo returns null with the contact-admin message.
     */
    public int mMaxErrorTimes = 5;
    public int mErrorTimes = 0;

    /**
     * Cleared at the start of each startRacing run and passed to the callback; it holds the last
     * message set during the OSS lookup.
     */
    public String mErrorMessage = "";

    public static volatile EnterpriseBootManager instance;

    /**
     * Replaced by ensureThreadPool after cancelTasks shuts it down, so each race passes through
     * ensureThreadPool before it submits work.
     */
    public ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Lazy singleton with double-checked locking; the volatile field keeps other threads from
     * seeing a partly built instance.
     */
    public static EnterpriseBootManager getInstance() {
        if (instance == null) {
            synchronized (EnterpriseBootManager.class) {
                if (instance == null) {
                    instance = new EnterpriseBootManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取企业的 OSS 信息，失败时按情况切换域名重试
     *
     * @param id 企业 id
     * @return OSS 信息
     */
    public OssInfo getOssInfo(String id, List<BootErrorInfo> bootList, String[] ips) {
        // A null result means no node gave usable info. A non-null result without an existing id
        // goes to syncOssInfo, which may retry with other hosts. Only results whose id exists are
        // saved.
        OssInfo ossInfo = getEnterpriseOssInfo(id, bootList, ips);
        if (ossInfo != null) {
            if (ossInfo.isIdExist()) {
                AppSettings.getInstance().saveOssInfo(id, ossInfo);
            } else {
                ossInfo = syncOssInfo(id, bootList, ossInfo, ips);
            }
        } else {
            ossInfo = syncOssInfoError(id, bootList, ips);
        }
        return ossInfo;
    }


    public final OssInfo syncOssInfo(String id, List<BootErrorInfo> bootList, OssInfo ossInfo, String[] ips) {
        // When the hosts are already the default pair there is nothing left to switch to. Both
        // branches then return null and differ only in the message, which mErrorTimes selects.
        if (isHttpDnsSwitch(ips)) {
            mErrorMessage = StringUtils.getString(R.string.boot_server_id_not_exist);
            AppLogger.error("syncOssInfo, boot_server_id_not_exist ==httpDnsBucket, current id=" + id);
            if (mErrorTimes >= mMaxErrorTimes) {
                AppLogger.error("syncOssInfo, errorTimes More than 5 times ==httpDnsBucket, current id=" + id);
                mErrorMessage = StringUtils.getString(R.string.boot_oss_error_contact_admin);
                return null;
            } else {
                return null;
            }
        } else {
            String[] nextHosts = HttpDnsResolver.getInstance().nextHosts();

            if (nextHosts != null) {
                // Cleared so that bootList holds only the retry's results, not those of the host
                // set that just failed.
                bootList.clear();
                return getOssInfo(id, bootList, nextHosts);
            } else {
                AppLogger.error("syncOssInfo, boot_server_id_not_exist, current id=" + id);
                mErrorMessage = StringUtils.getString(R.string.boot_server_id_not_exist);
                if (mErrorTimes >= mMaxErrorTimes) {
                    AppLogger.error("syncOssInfo, errorTimes More than 5 times, current id=" + id);
                    mErrorMessage = StringUtils.getString(R.string.boot_oss_error_contact_admin);
                    return null;
                } else {
                    // Below the limit, the info without an existing id is returned, so startRacing
                    // sees isIdExist false and counts one more error.
                    return ossInfo;
                }
            }
        }
    }


    public final OssInfo syncOssInfoError(String id, List<BootErrorInfo> bootList, String[] ips) {
        // Same host switching as syncOssInfo, but with no error counting. With the default hosts,
        // or with no next host set, the result is null with the OSS error message; the default
        // case adds an exclamation mark.
        if (isHttpDnsSwitch(ips)) {
            mErrorMessage = StringUtils.getString(R.string.boot_oss_error) + "!";
            return null;
        } else {

            String[] nextHosts = HttpDnsResolver.getInstance().nextHosts();

            if (nextHosts != null) {
                bootList.clear();
                return getOssInfo(id, bootList, nextHosts);
            } else {
                mErrorMessage = StringUtils.getString(R.string.boot_oss_error);
            }
            return null;
        }
    }


    public final OssInfo getEnterpriseOssInfo(String id, List<BootErrorInfo> bootList, String[] ips) {
        // The address list must be rebuilt first, because the race reads only the shared field.
        buildAddressList(id, ips);

        // 如果线程池被关闭，则重新初始化
        ensureThreadPool();

        //请求OSS
        return getEnterpriseInfoFromFastestNode(id, bootList);
    }

    /**
     * 构建 OSS 地址列表
     *
     * @param id  企业 id
     * @param ips 域名列表
     */
    public final void buildAddressList(String id, String[] ips) {
        mOssAddressList.clear();
        String bucketAddress = String.format("https://%s", String.format("oss-bucket.example/duct/com_%s/navpoint", id));
        mOssAddressList.add(bucketAddress);               //https
        //https 域名接入列表（不走明文 http，其应答可被伪造）
        for (String host : ips) {
            //httpdns域名接口列表
            String httpDnsApi = String.format("duct/com_%s/navpoint", id);
            String ossAddress = String.format("https://%s/%s", host, httpDnsApi);
            mOssAddressList.add(ossAddress);
        }
    }

    /**
     * 判断传入的域名列表是否就是默认的兜底域名
     *
     * @param ips 域名列表
     * @return 与默认域名完全一致时返回 true
     */
    public final boolean isHttpDnsSwitch(String[] ips) {
        String[] defaultDomain = "bucket-one.example,bucket-two.example".split(",");
        if (ips != null && defaultDomain != null) {
            Set<String> httpDnsBucket = new HashSet<>(Arrays.asList(ips));
            Set<String> onFailBucket = new HashSet<>(Arrays.asList(defaultDomain));
            // Set comparison ignores order and duplicates: [bucket-two.example,
            // bucket-one.example] matches, while bucket-one.example alone does not.
            return httpDnsBucket.equals(onFailBucket);
        }
        return false;
    }

    /**
     * 并发请求所有 OSS 地址，获取最快返回的企业信息
     *
     * @param bootList
     * @return
     */
    public final OssInfo getEnterpriseInfoFromFastestNode(String id, List<BootErrorInfo> bootList) {
        if (mOssAddressList.isEmpty()) {
            AppLogger.error("getEnterpriseInfoFromFastestNode failed, mOssAddressList is empty, id= " + id);
            return null;
        }
        // This happens only when ips was empty, since buildAddressList always adds the bucket URL
        // first.
        if (mOssAddressList.size() == 1) {
            //仅有一个地址时直接请求
            return getEnterpriseInfo(mOssAddressList.get(0), id, bootList);
        } else {
            //创建一个任务完成类，用于管理并发任务完成的结果
            CompletionService<BootErrorInfo> cs = new ExecutorCompletionService<>(threadPool);
            List<Future<BootErrorInfo>> futures = new ArrayList<>();
            for (int i = 0; i < mOssAddressList.size(); i++) {
                String host = mOssAddressList.get(i);
                NodeAddress nodeAddress = new NodeAddress(host, "unspecified");
                // The index is the position in mOssAddressList, with 0 being the bucket URL.
                nodeAddress.setIndex(i);
                futures.add(cs.submit(new EnterpriseInfoTask(nodeAddress, id)));
            }
            List<BootErrorInfo> ossInfoList = new ArrayList<>();
            // There is one take per submitted task, so take never waits on a task that was not
            // submitted.
            for (int i = 0; i < mOssAddressList.size(); i++) {
                try {
                    // Results arrive in completion order, not submission order. An exception skips
                    // that slot, and the loop goes on.
                    BootErrorInfo bootErrorInfo = cs.take().get();
                    ossInfoList.add(bootErrorInfo);
                    if (bootErrorInfo.isSuccess()) {
                        // Only the results received so far, including this success, go into
                        // bootList. cancelTasks stops the rest and shuts the pool down.
                        bootList.addAll(ossInfoList);
                        cancelTasks(futures);
                        return bootErrorInfo.getBootInfo().getOssInfo();
                    }
                } catch (InterruptedException | ExecutionException e) {
                    AppLogger.error("getEnterpriseInfoFromFastestNode interrupted, id= " + id + ", exception= " + e);
                }
            }
            // 所有请求失败或无最快结果
            if (ossInfoList.isEmpty()) {
                AppLogger.error("getEnterpriseInfoFromFastestNode failed, ossInfoList is empty, id= " + id);
                return null;
            }
            //开始对 ossInfoList 中的结果进行排序，找出最快的列表
            ossInfoList.sort(new NodeInfoComparator());
            //跟小的排序，排第一个的就是最快的
            OssInfo finalOss = ossInfoList.get(0).getBootInfo() != null ? ossInfoList.get(0).getBootInfo().getOssInfo() : null;
            if (finalOss == null) {
                //如果为空错误
                bootList.addAll(ossInfoList);
            } else {
                bootList.addAll(ossInfoList);
            }
            if (finalOss == null || !finalOss.isIdExist()) {
                AppLogger.error("getEnterpriseInfoFromFastestNode failed, no useful address, id= " + id);
                return finalOss;
            } else {
                AppLogger.info("getEnterpriseInfoFromFastestNode result, host= " + ossInfoList.get(0).getHost() + ", OssInfo= " + finalOss);
                return finalOss;
            }
        }
    }


    /**
     * 从一个节点获取OSS info
     *
     * @param host
     * @param id
     * @param bootList
     * @return
     */
    public final OssInfo getEnterpriseInfo(String host, String id, List<BootErrorInfo> bootList) {
        // The single-address path uses the same pool and result record but does not set a node
        // index.
        NodeAddress nodeAddress = new NodeAddress(host, "unspecified");
        BootErrorInfo bootErrorInfo;
        try {
            bootErrorInfo = threadPool.submit(new EnterpriseInfoTask(nodeAddress, id)).get();
        } catch (Exception e) {
            AppLogger.error("getEnterpriseInfo Exception, host=" + host + ", exception=" + e);
            bootErrorInfo = new BootErrorInfo();
            bootErrorInfo.setCode("-1");
            bootErrorInfo.setHost(nodeAddress.getHost());
            bootErrorInfo.setMessage(e.getMessage());
            bootErrorInfo.setStatus("error");
            bootErrorInfo.setSuccess(false);
            bootErrorInfo.setIndex(nodeAddress.getIndex());
        }
        bootList.add(bootErrorInfo);

        OssInfo finalOss = bootErrorInfo.getBootInfo() != null ? bootErrorInfo.getBootInfo().getOssInfo() : null;
        // The info is returned even without an existing id; only the log differs, and getOssInfo
        // decides what happens next.
        if (finalOss == null || !finalOss.isIdExist()) {
            AppLogger.error("getEnterpriseInfo failed, no useful address, id= " + id);
            return finalOss;
        } else {
            AppLogger.info("getEnterpriseInfo result, host= " + host + ", OssInfo= " + finalOss);
            return finalOss;
        }
    }

    /**
     * 获取 TCP 最快节点
     *
     * @param nodeGrouped
     * @param bootList
     */
    public final String getFastestTcpAddress(List<List<NodeAddress>> nodeGrouped, List<BootErrorInfo> bootList, int index) {
        if (nodeGrouped == null || nodeGrouped.isEmpty()) {
            AppLogger.warn("getTcpFastestNode, tcpList is null or empty");
            return null;
        }
        // Reached only after every group has been raced without an early return. All records from
        // every group are sorted, and the first one's TCP address is returned even if it failed.
        if (index >= nodeGrouped.size()) {
            //当所有的请求都走完了，但是任然没有找到合适的。
            //开始对 bootList 中的结果进行排序，找出最快的列表
            bootList.sort(new NodeInfoComparator());
            // Posting is queued on the UI thread, so it may run after this method has returned.
            ThreadUtils.runOnUiThread((() -> {
                //在主线程中发布测速结果
                postBootInfoStatusAgain(bootList);
            }));

            BootInfo bootInfo = bootList.get(0).getBootInfo();
            return bootInfo != null ? bootInfo.getTcpAddress() : null;
        }
        // 取出当前优先级的所有ip
        List<NodeAddress> nodeList = nodeGrouped.get(index);
        if (nodeList == null || nodeList.isEmpty()) {
            // Empty priority groups are skipped.
            return getFastestTcpAddress(nodeGrouped, bootList, index + 1);
        }
        // 线程池检查
        ensureThreadPool();
        CompletionService<BootErrorInfo> cs = new ExecutorCompletionService<>(threadPool);
        List<Future<BootErrorInfo>> tasks = new ArrayList<>();
        for (int i = 0; i < nodeList.size(); i++) {
            NodeAddress node = nodeList.get(i);
            //设置节点序号
            node.setIndex(i + index);
            tasks.add(cs.submit(new TcpProbeTask(node)));
        }

        // 收集结果选取最快节点
        boolean hasValidResult = false;
        Future<BootErrorInfo> done = null;
        // At most one take per submitted probe. Because a success returns directly, hasValidResult
        // acts only as a loop guard.
        for (int i = 0; i < nodeList.size() && !hasValidResult; i++) {
            try {
                //阻塞等待一个任务完成
                done = cs.take();
                BootErrorInfo bootErrorInfo = done.get();
                bootList.add(bootErrorInfo);

                //只要获取到一个
                if (bootErrorInfo.isSuccess()) {
                    hasValidResult = true;
                    cancelTasks(tasks);
                    // The first successful probe in completion order wins. cancelTasks stops the
                    // others and shuts down the pool.
                    return bootErrorInfo.getBootInfo().getTcpAddress();
                }
            } catch (InterruptedException  e) {
                AppLogger.error("getHttpFastestNode interrupted, id= " + e);
            } catch (Exception e) {
                //失败的是已完成任务对应的节点，i 只是完成的次数
                NodeAddress failedNode = nodeList.get(tasks.indexOf(done));
                AppLogger.error("getHttpFastestNode throw Exception, host= " + failedNode + ", exception= " + e);
                String requestHost = failedNode.getHost();
                AppLogger.error("getEnterpriseInfoFromFastestNode throw Exception, host= " + requestHost + ", exception= " + e);
                BootErrorInfo bootErrorInfo = new BootErrorInfo();
                // Code 1 here, 2 in the config race and -1 in getEnterpriseInfo tell the three
                // failure sources apart.
                bootErrorInfo.setCode("1");
                bootErrorInfo.setHost(requestHost);
                bootErrorInfo.setMessage(e.getMessage());
                bootErrorInfo.setStatus("error");
                bootErrorInfo.setIndex(failedNode.getIndex());
                bootErrorInfo.setSuccess(false);
                bootList.add(bootErrorInfo);
            }
        }


        // The sort covers the records of every group raced so far. The next group is raced unless
        // the first record succeeded.
        bootList.sort(new NodeInfoComparator());
        if (bootList.get(0).isSuccess()) {
            return bootList.get(0).getBootInfo().getTcpAddress();
        } else {
            return getFastestTcpAddress(nodeGrouped, bootList, index + 1);
        }
    }

    /**
     * 按优先级分组节点
     *
     * @param allNodes 所有节点列表
     * @return 按优先级排序的节点组（升序）
     */
    public final List<List<NodeAddress>> groupByPriority(List<NodeAddress> allNodes) {
        // Example: sort values 2, 1, 2 give [[the node with 1], [both nodes with 2]]. Within a
        // group, nodes keep their input order.
        return allNodes.stream()
                .collect(Collectors.groupingBy(NodeAddress::getSort))  // 按优先级分组
                .entrySet().stream()
                .sorted(Map.Entry.comparingByKey())  // 升序排序
                .map(Map.Entry::getValue)            // 提取分组后的节点列表
                .collect(Collectors.toList());       // 转换为 List<List<NodeAddress>>
    }

    /**
     * 获取 HTTP config info 最快节点
     *
     * @param nodeGrouped
     * @param bootList
     */
    public final ConfigInfo getFastestConfigInfo(List<List<NodeAddress>> nodeGrouped, List<BootErrorInfo> bootList, int index) {
        // 输入校验
        if (nodeGrouped == null || nodeGrouped.isEmpty()) {
            AppLogger.error("getHttpFastestNode failed, nodeList is null or empty");
            return null;
        }
        // Past the last group, the records are ordered by ConfigComparator and posted on the UI
        // thread. The first record's config is returned, or null if it has no boot info.
        if (index >= nodeGrouped.size()) {
            //开始对 bootList 中的结果进行排序，找出最快的列表
            bootList.sort(new ConfigComparator());
            ThreadUtils.runOnUiThread((() -> {
                //在主线程中发布测速结果
                postBootInfoStatus(bootList);
            }));

            BootInfo bootInfo = bootList.get(0).getBootInfo();
            return bootInfo != null ? bootInfo.getConfigInfo() : null;
        }
        //开始遍历 nodeList 中具体的IP或者域名地址
        // 取出当前优先级的所有ip
        List<NodeAddress> nodeList = nodeGrouped.get(index);
        if (nodeList == null || nodeList.isEmpty()) {
            getFastestConfigInfo(nodeGrouped, bootList, index + 1);
        }
        // 线程池检查
        ensureThreadPool();
        CompletionService<BootErrorInfo> cs = new ExecutorCompletionService<>(threadPool);
        List<Future<BootErrorInfo>> tasks = new ArrayList<>();
        for (int i = 0; i < nodeList.size(); i++) {
            NodeAddress node = nodeList.get(i);
            //设置节点序号
            node.setIndex(i + index);
            tasks.add(cs.submit(new ConfigFetchTask(node)));
        }

        // 收集结果选取最快节点
        boolean hasValidResult = false;
        Future<BootErrorInfo> done = null;
        for (int i = 0; i < nodeList.size() && !hasValidResult; i++) {
            try {
                //阻塞等待一个任务完成
                done = cs.take();
                BootErrorInfo bootErrorInfo = done.get();
                bootList.add(bootErrorInfo);

                //只要获取到一个
                if (bootErrorInfo.isSuccess()) {
                    hasValidResult = true;
                    cancelTasks(tasks);
                    return bootErrorInfo.getBootInfo().getConfigInfo();
                }
            } catch (InterruptedException  e) {
                AppLogger.error("getHttpFastestNode interrupted, id= " + e);
            } catch (Exception e) {
                //失败的是已完成任务对应的节点，i 只是完成的次数
                NodeAddress failedNode = nodeList.get(tasks.indexOf(done));
                AppLogger.error("getHttpFastestNode throw Exception, host= " + failedNode + ", exception= " + e);
                String requestHost = failedNode.getHost();
                AppLogger.error("getEnterpriseInfoFromFastestNode throw Exception, host= " + requestHost + ", exception= " + e);
                BootErrorInfo bootErrorInfo = new BootErrorInfo();
                // Code 2 marks records from the config race.
                bootErrorInfo.setCode("2");
                bootErrorInfo.setHost(requestHost);
                bootErrorInfo.setMessage(e.getMessage());
                bootErrorInfo.setStatus("error");
                bootErrorInfo.setIndex(failedNode.getIndex());
                bootErrorInfo.setSuccess(false);
                bootList.add(bootErrorInfo);
            }

        }


        // 分析结果
        bootList.sort(new ConfigComparator());
        //如果 bootInfo 不为空,则表示请求成功
        if (bootList.get(0).getBootInfo() != null) {
            //为空表示没有拿到配置
            ConfigInfo configInfo = bootList.get(0).getBootInfo().getConfigInfo();
            if (configInfo == null) {
                return getFastestConfigInfo(nodeGrouped, bootList, index + 1);
            } else {
                return configInfo;
            }
        } else {
            return getFastestConfigInfo(nodeGrouped, bootList, index + 1);
        }
    }


    /**
     * 关闭未完成的任务，并关闭线程池
     *
     * @param futures 请求任务列表
     */
    public final void cancelTasks(List<Future<BootErrorInfo>> futures) {
        // cancel(true) interrupts tasks that are still running. shutdownNow then stops the shared
        // pool, so the next race must recreate it through ensureThreadPool.
        for (Future<BootErrorInfo> task : futures) {
            task.cancel(true);
        }
        threadPool.shutdownNow();
    }

    /**
     * 线程池为空或已关闭时重新创建
     */
    public final void ensureThreadPool() {
        if (threadPool == null || threadPool.isShutdown()) {
            this.threadPool = Executors.newCachedThreadPool();
        }
    }


    /**
     * 启动定时同步 SystemConfig 信息
     *
     * @param id
     */
    public final void schedulePullSystemConfig(String host, String id) {
        AppLogger.info("startPullSystemConfigTimer, host= " + host);
        //每 5 分钟执行一次，在固定的时间间隔内重复执行任务
        pullTimer.scheduleWithFixedDelay(() -> syncSystemConfig(host, id), PULL_TIME_OUT, PULL_TIME_OUT, TimeUnit.MILLISECONDS);
    }


    /**
     * 同步 SystemConfig 信息
     *
     * @param id
     */
    private void syncSystemConfig(String host, String id) {
        try {
            // The fetch runs directly on the timer thread, not through the racing pool, against
            // the host given to restartPullTimer.
            BootErrorInfo fetchSystemConfig = new ConfigFetchTask(new NodeAddress(host, id)).call();
            //判断请求获取下来是否有值，并拿到最关键的 系统配置
            if (fetchSystemConfig != null && fetchSystemConfig.getBootInfo() != null && fetchSystemConfig.getBootInfo().getConfigInfo()!= null) {
                AppSettings.getInstance().setSendInterval(fetchSystemConfig.getBootInfo().getConfigInfo().getGroupMessageInterval());
                BootInfo bootInfo = AppSettings.getInstance().getBootInfo();
                boolean saveResult = false;

            //判断之前存储的租户编码和新获取的是否相同
                if (bootInfo.getConfigInfo() != null && fetchSystemConfig.getBootInfo().getConfigInfo() != null) {
                    // A tenant change is flagged when the stored tenant code differs from the
                    // fetched one, or when no config was stored before. RequestHelper is told only
                    // after the new config is saved.
                    saveResult = !Objects.equals(bootInfo.getConfigInfo().getTenantCode(), fetchSystemConfig.getBootInfo().getConfigInfo().getTenantCode());
                } else {
                    saveResult = true;
                }
            bootInfo.setConfigInfo(fetchSystemConfig.getBootInfo().getConfigInfo());
            //存储配置
            AppSettings.getInstance().saveBootInfo(bootInfo);

            if (saveResult){
                RequestHelper.onTenantChanged();
            }
        }

            // This runs even when the config fetch returned nothing, as long as a stored login
            // with a user UID exists.
            LoginModel lastReusedUser = AppSettings.getInstance().getLoginInfo();

            if (lastReusedUser != null && !TextUtils.isEmpty(lastReusedUser.getUserUID())) {
                RequestHelper.sendRequest(new UserRoleAuthorityApi().setUserUid(lastReusedUser.getUserUID()),
                        new UserRoleAuthorityCallback(this, new LifecycleHolder<>())); //拉取用户角色权限
                RequestHelper.sendPlainRequest(new GroupActiveConfigurationApi(),
                        new GroupActiveConfigCallback(this, new LifecycleHolder<>())); // 拉取群组活跃标准参数
            }
        } catch (Exception e) {
            // Catching everything keeps the periodic task alive, since an exception escaping a
            // scheduleWithFixedDelay task cancels all later runs.
            e.printStackTrace();
        }
    }


    /**
     * 通过事件总线发布测速结果
     */

    public static void postBootInfoStatus(List<BootErrorInfo> bootList) {
        // Serialises the whole list to JSON and sets it on the getBootInfoStatus channel. The two
        // races reach these methods through runOnUiThread.
        AppEventBus.get().with("getBootInfoStatus").setValue(GsonFactory.getGson().toJson(bootList));
    }

    /**
     * Same channel and payload as postBootInfoStatus; the TCP race uses this one.
     */
    public static void postBootInfoStatusAgain(List<BootErrorInfo> bootList) {
        AppEventBus.get().with("getBootInfoStatus").setValue(GsonFactory.getGson().toJson(bootList));
    }

    /**
     * 将 endpoint 中的域名与 IP 转换为测速节点
     */
    public final List<NodeAddress> toNodeList(OssInfo.EndpointsBean.EndpointBean endpoint) {
        // DNS entries come before IP entries. Each node is tagged with its type and keeps its sort
        // value for groupByPriority; a missing list adds nothing.
        List<NodeAddress> nodes = new ArrayList<>();
        List<NodeInfo> dnsList = endpoint.getDnsList();
        if (dnsList != null && dnsList.size() > 0) {
            for (NodeInfo nodeInfo : dnsList) {
                nodes.add(new NodeAddress(nodeInfo.getIp(), "dns", nodeInfo.getSort()));
            }
        }
        List<NodeInfo> ipList = endpoint.getIpList();
        if (ipList != null && ipList.size() > 0) {
            for (NodeInfo nodeInfo : ipList) {
                nodes.add(new NodeAddress(nodeInfo.getIp(), "ip", nodeInfo.getSort()));
            }
        }
        return nodes;
    }

    public void restartPullTimer(String host, String id) {
        // Stops any earlier timer so that only one periodic sync runs at a time, even when the
        // host changes.
        if (pullTimer != null) {
            pullTimer.shutdownNow(); // 强制停止所有线程
        }
        //ScheduledExecutorService它不仅仅是 ExecutorService，还增加了定时任务执行的能力，简单来说就是持续执行
        pullTimer = Executors.newScheduledThreadPool(1);//定时
        schedulePullSystemConfig(host, id);
    }

    public void startRacing(Context context, String inputId, RacingCallback callback) {
        // Reset before the background run so that the callback reports only this run's message.
        mErrorMessage = "";
        ThreadUtils.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                BootInfo bootInfo = new BootInfo();
                OssInfo ossInfo = null;
                List<BootErrorInfo> bootList = new ArrayList<>();
                String[] ips = HttpDnsResolver.getInstance().getHosts();
                // Without a host list the OSS step is skipped, and the run ends as a failure.
                if (ips != null) {
                    ossInfo = getOssInfo(inputId, bootList, ips);
                }
                AppLogger.info("racing(String id), id= " + inputId);
                bootInfo.setOssInfo(ossInfo);
                if (ossInfo != null && ossInfo.isIdExist()) {
                    // When the OSS URL does not contain https, every occurrence of https in the
                    // client P12 and key values is replaced with http.
                    if (!ossInfo.getUrl().contains("https")) {
                        ossInfo.setClientP12(ossInfo.getClientP12().replace("https","http"));
                        ossInfo.setClientKey(ossInfo.getClientKey().replace("https","http"));
                    }
                    // HTTP 测速
                    // 分组
                    List<NodeAddress> httpNodes = toNodeList(ossInfo.getEndpoints().getHttp());
                    List<List<NodeAddress>> httpGroup = groupByPriority(httpNodes);
                    List<BootErrorInfo> bootConfigList = new ArrayList<>();
                    // 初始化HTTPS类
                    try {
                        // The HTTPS setup is told whether the HTTP endpoint has IP entries.
                        boolean isIpHttpList = ossInfo.getEndpoints().getHttp().getIpList() != null && !ossInfo.getEndpoints().getHttp().getIpList().isEmpty();
                        HttpsConfigManager.getInstance().init(ossInfo, isIpHttpList);
                        //开启网络
                        NetworkInitializer.init();
                    } catch (Exception e) {
                        // A setup failure is logged and published, but racing continues.
                        AppLogger.error("racing, initHttpsConfig failed, host= " + ", exception= " + e);
                        PublishManager.getInstance().publishRecently(null);
                    }
                    // The config race runs before the TCP race. A success shuts the pool down, and
                    // the TCP race recreates it.
                    ConfigInfo configInfo = getFastestConfigInfo(httpGroup, bootConfigList, 0);
                    bootList.addAll(bootConfigList);
                    bootInfo.setConfigInfo(configInfo);
                    //TCP测速
                    // 分组
                    List<NodeAddress> tcpNodes = toNodeList(ossInfo.getEndpoints().getTcp());
                    List<List<NodeAddress>> tcpGroup = groupByPriority(tcpNodes);
                    List<BootErrorInfo> bootTcpList = new ArrayList<>();
                    List<NodeInfo> nodeList = new ArrayList<>();
                    // tcpList keeps every TCP node, DNS entries first, whichever node wins.
                    if (ossInfo.getEndpoints().getTcp().getDnsList() != null) {
                        nodeList.addAll(ossInfo.getEndpoints().getTcp().getDnsList());
                    }
                    if (ossInfo.getEndpoints().getTcp().getIpList() != null) {
                        nodeList.addAll(ossInfo.getEndpoints().getTcp().getIpList());
                    }
                    bootInfo.setTcpList(nodeList);
                    String tcpAddress = getFastestTcpAddress(tcpGroup, bootTcpList, 0);
                    // bootList ends up holding the OSS records, then the config records, then the
                    // TCP records.
                    bootList.addAll(bootTcpList);
                    bootInfo.setTcpAddress(tcpAddress);
                } else {
                    // Counted toward mMaxErrorTimes, which syncOssInfo checks on later runs.
                    mErrorTimes++;
                }
                // The callback runs on the main thread and reads mErrorMessage at that moment.
                ThreadUtils.getMainHandler().post(() -> notifyCallback(callback, bootInfo, bootList));
            }

            private void notifyCallback(RacingCallback callback, BootInfo bootInfo, List<BootErrorInfo> bootList) {
                if (callback != null) {
                    callback.onResult(bootInfo, bootList, mErrorMessage);
                }
            }
        });
    }

}
