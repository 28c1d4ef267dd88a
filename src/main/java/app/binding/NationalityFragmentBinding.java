/*
 * Binds the nationality fragment layout: a LinearLayout root with two image views, a next button,
 * an editable text field, three RelativeLayout containers and three text views, all kept in final
 * fields. inflate produces the tree detached from any parent, adds it when asked and calls bind.
 * bind searches for the ten ids in field-name order, from avatar to tv_tag. It builds the binding
 * only when every one is present; otherwise it throws a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnelia.goshort.R;

public final class NationalityFragmentBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final LinearLayout rootView;

  /**
   * avatar and shoot are the two ImageView fields; bind checks avatar first and shoot seventh.
   */
  @androidx.annotation.NonNull
  public final ImageView avatar;

  @androidx.annotation.NonNull
  public final Button btNext;

  /**
   * etPassword is the only EditText here; the binding keeps the view itself, so its current text
   * must be read from it when needed.
   */
  @androidx.annotation.NonNull
  public final EditText etPassword;

  /**
   * Three RelativeLayout fields and three TextView fields share the suffixes Nationality, Profesi
   * and Tag. bind finds each one independently, so nothing in this class links a TextView to its
   * RelativeLayout.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout layoutNationality;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutProfesi;

  @androidx.annotation.NonNull
  public final RelativeLayout layoutTag;

  @androidx.annotation.NonNull
  public final ImageView shoot;

  @androidx.annotation.NonNull
  public final TextView tvNationality;

  @androidx.annotation.NonNull
  public final TextView tvProfesi;

  @androidx.annotation.NonNull
  public final TextView tvTag;

  /**
   * Parameter order must match bind's call; the three TextView parameters, and likewise the three
   * RelativeLayout ones, could be swapped among themselves without a compile error.
   */
  public NationalityFragmentBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView avatar, @androidx.annotation.NonNull Button btNext,
      @androidx.annotation.NonNull EditText etPassword,
      @androidx.annotation.NonNull RelativeLayout layoutNationality,
      @androidx.annotation.NonNull RelativeLayout layoutProfesi,
      @androidx.annotation.NonNull RelativeLayout layoutTag, @androidx.annotation.NonNull ImageView shoot,
      @androidx.annotation.NonNull TextView tvNationality, @androidx.annotation.NonNull TextView tvProfesi,
      @androidx.annotation.NonNull TextView tvTag) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btNext = btNext;
    this.etPassword = etPassword;
    this.layoutNationality = layoutNationality;
    this.layoutProfesi = layoutProfesi;
    this.layoutTag = layoutTag;
    this.shoot = shoot;
    this.tvNationality = tvNationality;
    this.tvProfesi = tvProfesi;
    this.tvTag = tvTag;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NationalityFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NationalityFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; attaching, if requested,
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_nationality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NationalityFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // If et_password is absent, avatar and bt_next have already been found, but id now holds
      // R.id.et_password, so the error names it and the remaining seven ids are not searched.
      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.layout_nationality;
      RelativeLayout layoutNationality = ViewBindings.findChildViewById(rootView, id);
      if (layoutNationality == null) {
        break missingId;
      }

      id = R.id.layout_profesi;
      RelativeLayout layoutProfesi = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfesi == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      RelativeLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.shoot;
      ImageView shoot = ViewBindings.findChildViewById(rootView, id);
      if (shoot == null) {
        break missingId;
      }

      id = R.id.tv_nationality;
      TextView tvNationality = ViewBindings.findChildViewById(rootView, id);
      if (tvNationality == null) {
        break missingId;
      }

      id = R.id.tv_profesi;
      TextView tvProfesi = ViewBindings.findChildViewById(rootView, id);
      if (tvProfesi == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the top element of fragment_nationality to be a LinearLayout; any other
      // type throws ClassCastException here.
      return new NationalityFragmentBinding((LinearLayout) rootView, avatar, btNext, etPassword,
          layoutNationality, layoutProfesi, layoutTag, shoot, tvNationality, tvProfesi, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
