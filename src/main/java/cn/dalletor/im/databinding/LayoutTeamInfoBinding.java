/*
 * Wraps a team-info block that is already inflated: it inflates nothing and only looks up the
 * name, invite, share, count and group-number views under the given root.
 * ActivityTeamDetailBinding calls bind with the view it finds under team_info_layout, and screens
 * then fill these views from a team's data.
 */
package cn.dalletor.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

/**
 * The views of layout_team_info, bound where it is included.
 */
public final class LayoutTeamInfoBinding {
    private final LinearLayout rootView;
    public final TextView teamNameTv;
    public final TextView teamNameEditTv;
    public final TextView teamInviteCodeTv;
    public final ImageView teamCopyIv;
    public final TextView teamShareTv;
    public final TextView teamTotalTv;
    public final TextView teamTodayNumTv;
    public final TextView teamYesterdayNumTv;
    public final TextView teamEndNumLabelTv;
    public final TextView teamEndNumTv;
    public final TextView teamGroupNumberTv;

    /**
     * Each lookup searches only under this root, so an id missing from the block leaves its field
     * null rather than failing here.
     */
    private LayoutTeamInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.teamNameTv = rootView.findViewById(R.id.team_name_tv);
        this.teamNameEditTv = rootView.findViewById(R.id.team_name_edit_tv);
        this.teamInviteCodeTv = rootView.findViewById(R.id.team_invite_code_tv);
        this.teamCopyIv = rootView.findViewById(R.id.team_copy_iv);
        this.teamShareTv = rootView.findViewById(R.id.team_share_tv);
        this.teamTotalTv = rootView.findViewById(R.id.team_total_tv);
        this.teamTodayNumTv = rootView.findViewById(R.id.team_today_num_tv);
        this.teamYesterdayNumTv = rootView.findViewById(R.id.team_yesterday_num_tv);
        this.teamEndNumLabelTv = rootView.findViewById(R.id.team_end_num_label_tv);
        this.teamEndNumTv = rootView.findViewById(R.id.team_end_num_tv);
        this.teamGroupNumberTv = rootView.findViewById(R.id.team_group_number_tv);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast throws ClassCastException if view is not a LinearLayout; a null view passes the
     * cast and fails on the first lookup.
     */
    public static LayoutTeamInfoBinding bind(View view) {
        return new LayoutTeamInfoBinding((LinearLayout) view);
    }
}
