/*
 * Gives typed access to the frag_home layout, whose RelativeLayout root holds five required
 * children: an ImageView, a nested RelativeLayout, a RecyclerView, a SmartRefreshLayout and a
 * StateLayout. bind finds them by ID, and inflate builds the layout before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.StateLayout;

public final class FragHomeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivRewards;

    /**
     * A RelativeLayout nested below the root, distinct from rootView even though both have the
     * same type.
     */
    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final StateLayout stateLayout;

    public FragHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRewards,
            @NonNull RelativeLayout layoutTitle, @NonNull RecyclerView recycleView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
        this.rootView = rootView;
        this.ivRewards = ivRewards;
        this.layoutTitle = layoutTitle;
        this.recycleView = recycleView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragHomeBinding bind(@NonNull View rootView) {
        // Set before each lookup so a break leaves it naming the first missing view.
        int id;
        missingId: {
            id = R.id.iv_rewards;
            ImageView ivRewards = ViewBindings.findChildViewById(rootView, id);
            if (ivRewards == null) {
                break missingId;
            }

            id = R.id.layout_title;
            RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // Typed as the library's SmartRefreshLayout; a view under this ID of a different class
            // fails with ClassCastException at this assignment.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            // All five locals are non-null here; the cast requires a RelativeLayout root, matching
            // getRoot's return type.
            return new FragHomeBinding((RelativeLayout) rootView, ivRewards, layoutTitle, recycleView,
                    refreshLayout, stateLayout);
        }
        // Reached only through a break; for example, a missing recycleView produces a message with
        // the resource name of R.id.recycleView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind expects; attaching
        // is done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frag_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
