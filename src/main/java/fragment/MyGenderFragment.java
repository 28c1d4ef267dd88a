/*
 * Onboarding page whose next button moves the host's view pager to page 1.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalnelia.goshort.views.login.InterestedChannelActivity;

import app.binding.MyGenderFragmentBinding;

/**
 * Onboarding, the page InterestedChannelActivity opens on: my gender; next goes to the liked gender.
 */
public class MyGenderFragment extends Fragment {
    public MyGenderFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MyGenderFragmentBinding.inflate(inflater, container, false);
        // The cast requires InterestedChannelActivity as the host; under any other activity, a
        // click throws ClassCastException.
        binding.nextButton.setOnClickListener(v -> ((InterestedChannelActivity) requireActivity()).binding.viewPager.setCurrentItem(1));
        return binding.getRoot();
    }
}
