/*
 * Onboarding page whose next button moves the host's view pager to page 0.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalnelia.goshort.views.login.InterestedChannelActivity;

import app.binding.LikeGenderFragmentBinding;

/**
 * Onboarding: the gender the user likes to watch; next goes to the profile page.
 */
public class LikeGenderFragment extends Fragment {
    public LikeGenderFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LikeGenderFragmentBinding.inflate(inflater, container, false);
        // The cast requires InterestedChannelActivity as the host; under any other activity, a
        // click throws ClassCastException.
        binding.nextButton.setOnClickListener(v -> ((InterestedChannelActivity) requireActivity()).binding.viewPager.setCurrentItem(0));
        return binding.getRoot();
    }
}
