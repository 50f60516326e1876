/*
 * Wraps the main activity's inflated layout. inflate builds the layout unattached and hands the
 * root to bind. bind finds four views by id in a fixed order and returns a binding over the root
 * FrameLayout, or throws a NullPointerException with the resource name of the first id not found.
 */
package com.clean.country.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.clean.country.R;

/**
 * Binding of the main activity's layout: the background, the menu and content containers and the
 * overlay container.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView mainBackgroundView;

  /**
   * Both containers are typed with a FrameLayout class from a package other than android.widget,
   * unlike the root and the overlay.
   */
  @NonNull
  public final com.syrefen.flow.FrameLayout mainMenuContainer;

  @NonNull
  public final com.syrefen.flow.FrameLayout mainContentContainer;

  @NonNull
  public final FrameLayout mainOverlayContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ImageView mainBackgroundView,
      @NonNull com.syrefen.flow.FrameLayout mainMenuContainer,
      @NonNull com.syrefen.flow.FrameLayout mainContentContainer,
      @NonNull FrameLayout mainOverlayContainer) {
    this.rootView = rootView;
    this.mainBackgroundView = mainBackgroundView;
    this.mainMenuContainer = mainMenuContainer;
    this.mainContentContainer = mainContentContainer;
    this.mainOverlayContainer = mainOverlayContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and its layout_ attributes are ignored, so the
    // caller puts getRoot() in place, for example with setContentView.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.mainBackgroundView;
      ImageView mainBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundView == null) {
        break missingId;
      }

      id = R.id.mainMenuContainer;
      com.syrefen.flow.FrameLayout mainMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuContainer == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      com.syrefen.flow.FrameLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.mainOverlayContainer;
      FrameLayout mainOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainOverlayContainer == null) {
        break missingId;
      }

      // This throws ClassCastException if the bound root is not an android.widget.FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, mainBackgroundView, mainMenuContainer,
          mainContentContainer, mainOverlayContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
