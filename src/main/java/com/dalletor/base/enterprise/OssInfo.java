/*
 * Holds an enterprise's navpoint: a URL, client certificate and key strings, and node lists for
 * each protocol, split into DNS and IP entries. Only idExist and the two certificate fields have
 * setters; the URL and the endpoints have only getters.
 */
package com.dalletor.base.enterprise;

import com.dalletor.imsdk.racing.model.NodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * An enterprise's navpoint: its URL, client certificate and the HTTP and TCP nodes to race.
 */
public class OssInfo {
    private String url;
    private String clientP12;
    private String clientKey;
    private EndpointsBean endpoints;
    /**
     * Set from the navpoint request: false when a host answered that it has no navpoint for the id.
     */
    private boolean idExist;

    public boolean isIdExist() {
        return idExist;
    }

    public void setIdExist(boolean idExist) {
        this.idExist = idExist;
    }

    public String getUrl() {
        return url;
    }

    public String getClientP12() {
        return clientP12;
    }

    public void setClientP12(String clientP12) {
        this.clientP12 = clientP12;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public EndpointsBean getEndpoints() {
        return endpoints;
    }

    @Override
    public String toString() {
        // Leaves out the client certificate and key, so logging the object does not print them.
        return "OssInfo{url=" + url + ", idExist=" + idExist + '}';
    }

    public static class EndpointsBean {
        private EndpointBean http;
        private EndpointBean tcp;

        public EndpointBean getHttp() {
            return http;
        }

        public EndpointBean getTcp() {
            return tcp;
        }

        public static class EndpointBean {
            /**
             * Both lists start empty, so an EndpointBean built by its constructor returns a list
             * and not null; endpoints, http and tcp have no such default.
             */
            private List<NodeInfo> dnsList = new ArrayList<>();
            private List<NodeInfo> ipList = new ArrayList<>();

            public List<NodeInfo> getDnsList() {
                return dnsList;
            }

            public List<NodeInfo> getIpList() {
                return ipList;
            }
        }
    }
}
