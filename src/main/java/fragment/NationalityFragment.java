/*
 * Three rows each open a picker screen for a result under request code 1, 2 or 3, and the returned
 * string fills that row's label; the next button finishes the host activity.
 */
package fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalnelia.goshort.views.login.welcome.NationalityActivity;
import com.dalnelia.goshort.views.login.welcome.ProfesiActivity;
import com.dalnelia.goshort.views.login.welcome.TagActivity;

import app.binding.NationalityFragmentBinding;

/**
 * Onboarding, the last page: nationality, profession and tag, each picked on its own screen; next ends
 * the onboarding.
 */
public class NationalityFragment extends Fragment {
    public NationalityFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NationalityFragmentBinding.inflate(inflater, container, false);
        // Request codes 1 to 3 here must match the branches in onActivityResult.
        binding.layoutNationality.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), NationalityActivity.class), 1));
        binding.layoutProfesi.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), ProfesiActivity.class), 2));
        binding.layoutTag.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), TagActivity.class), 3));
        binding.btNext.setOnClickListener(v -> requireActivity().finish());
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves the label unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            // The nationality picker returns its text under "en", and the profession picker under
            // "profesi".
            binding.tvNationality.setText(data.getStringExtra("en"));
        } else if (requestCode == 2) {
            binding.tvProfesi.setText(data.getStringExtra("profesi"));
        } else if (requestCode == 3) {
            // The tag picker's result may carry "tag" or "minat"; "tag" is used when it is
            // present.
            binding.tvTag.setText(data.hasExtra("tag") ? data.getStringExtra("tag") : data.getStringExtra("minat"));
        }
    }
}
