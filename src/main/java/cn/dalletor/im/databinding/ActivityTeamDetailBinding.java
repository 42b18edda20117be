/*
 * Inflates activity_team_detail, looks up its refresh layout, member list and create-group text,
 * and wraps the included team-info block in its own binding. A screen then gets every view of the
 * page from this one object.
 */
package cn.dalletor.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.RefreshLayout;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

/**
 * The views of activity_team_detail, with the included team info.
 */
public final class ActivityTeamDetailBinding {
    private final LinearLayout rootView;
    public final LayoutTeamInfoBinding teamInfoLayout;
    public final RefreshLayout refreshLayout;
    public final RecyclerView teamMemberRv;
    public final TextView teamDetailCreateGroupTv;

    private ActivityTeamDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The view under team_info_layout goes to LayoutTeamInfoBinding.bind, which casts it to
        // LinearLayout, so the included layout must keep that root type.
        this.teamInfoLayout = LayoutTeamInfoBinding.bind(rootView.findViewById(R.id.team_info_layout));
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.teamMemberRv = rootView.findViewById(R.id.team_member_rv);
        this.teamDetailCreateGroupTv = rootView.findViewById(R.id.team_detail_create_group_tv);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTeamDetailBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_team_detail, null, false);
        return new ActivityTeamDetailBinding((LinearLayout) root);
    }
}
