/*
 * Binds each TeamMember to a row of the layout id given to the constructor, and shows only the
 * member's nick name.
 */
package com.dalletor.im.team.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalletor.base.http.api.TeamMemberListApi.TeamMember;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

/**
 * The team's member rows: each shows the member's nick name.
 */
public class TeamMemberAdapter extends BaseQuickAdapter<TeamMember, BaseViewHolder> {

    public TeamMemberAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamMember item) {
        // The row layout must contain team_member_name_tv; a null nick name is passed to setText
        // unchanged.
        holder.setText(R.id.team_member_name_tv, item.getNickName());
    }
}
