/*
 * Wraps the fragment_agentweb layout, whose only required child is an included toolbar layout.
 * bind finds the include's root view by id, wraps it in its own IncludeToolbarWebBinding, and
 * stores both the root and that nested binding. inflate creates the tree and then calls bind, so
 * both entry points produce the same nested structure.
 */
package com.pelbedex.transportOwner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelbedex.transportOwner.R;

public final class FragmentAgentwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeToolbarWebBinding includeTitle;

  private FragmentAgentwebBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeToolbarWebBinding includeTitle) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgentwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The view is attached below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_agentweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgentwebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // The include is first fetched as a plain View, because its own binding class does the typed
      // lookups of the views inside it.
      View includeTitleView = rootView.findViewById(id);
      if (includeTitleView == null) {
        break missingId;
      }
      // The nested bind can throw for views missing inside the included layout, after the include
      // itself has been found.
      IncludeToolbarWebBinding includeTitle = IncludeToolbarWebBinding.bind(includeTitleView);

      return new FragmentAgentwebBinding((LinearLayout) rootView, includeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
