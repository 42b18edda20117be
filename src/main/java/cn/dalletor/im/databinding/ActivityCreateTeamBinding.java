/*
 * Inflates activity_create_team and keeps its root and its team-name field, so a screen reaches
 * that field through the binding instead of its own lookup.
 */
package cn.dalletor.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import ypgrjnt.zjlfhsinblus.sungrkvfh.R;

/**
 * The views of activity_create_team.
 */
public final class ActivityCreateTeamBinding {
    private final LinearLayout rootView;
    public final EditText createTeamNameEdt;

    private ActivityCreateTeamBinding(LinearLayout rootView, EditText createTeamNameEdt) {
        this.rootView = rootView;
        this.createTeamNameEdt = createTeamNameEdt;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with no parent, so the caller must attach the root; the cast needs a
     * LinearLayout at the layout's root, and a missing edit id leaves the field null.
     */
    public static ActivityCreateTeamBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_create_team, null, false);
        return new ActivityCreateTeamBinding((LinearLayout) root, root.findViewById(R.id.create_team_name_edt));
    }
}
