/*
 * Gives typed access to the frag_foryou layout: a FrameLayout root holding a VpSmartRefreshLayout,
 * a StateLayout and a VerticalViewPager, each found by ID in bind and exposed as a public final
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;
import com.dalnelia.goshort.views.custom.StateLayout;
import com.dalnelia.goshort.views.custom.VerticalViewPager;
import com.dalnelia.goshort.views.custom.VpSmartRefreshLayout;

public final class FragForyouBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final VpSmartRefreshLayout refreshLayout;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final VerticalViewPager vvp;

    public FragForyouBinding(@NonNull FrameLayout rootView,
            @NonNull VpSmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
            @NonNull VerticalViewPager vvp) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.vvp = vvp;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragForyouBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the code after the block can name whichever of the
        // three views was absent first.
        int id;
        missingId: {
            id = R.id.refreshLayout;
            VpSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.vvp;
            VerticalViewPager vvp = ViewBindings.findChildViewById(rootView, id);
            if (vvp == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the root to be a
            // FrameLayout.
            return new FragForyouBinding((FrameLayout) rootView, refreshLayout, stateLayout, vvp);
        }
        // Only entered through a break, with id still set to the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragForyouBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the returned root is detached, and its layout_ attributes
        // are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragForyouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root rather than parent; the addView
        // below attaches it and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_foryou, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
