/*
 * Holds the page container, page indicator, terms text, terms check box, and accept and continue
 * buttons of the terms layout, all under a ViewGroup root. inflate attaches the layout's views to
 * the given parent and then binds that parent, so the parent is the root. bind only accepts a
 * ViewGroup and finds each of the six children by id in a fixed order; the first absent one stops
 * it with an exception naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.clean.country.R;

/**
 * Binding of the privacy terms screen: the pages, their indicator, the terms check box and the buttons.
 */
public final class TermsBinding implements ViewBinding {
  /**
   * Typed as ViewGroup, matching bind's parameter, so getRoot can return it without a cast.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final android.widget.FrameLayout pageContainer;

  @NonNull
  public final com.syrefen.privacy.ui.PageIndicatorView pageIndicator;

  @NonNull
  public final android.widget.TextView termsText;

  @NonNull
  public final android.widget.CheckBox termsCheckBox;

  @NonNull
  public final android.widget.Button acceptButton;

  @NonNull
  public final android.widget.Button continueButton;

  private TermsBinding(@NonNull ViewGroup rootView, @NonNull android.widget.FrameLayout pageContainer, @NonNull com.syrefen.privacy.ui.PageIndicatorView pageIndicator, @NonNull android.widget.TextView termsText, @NonNull android.widget.CheckBox termsCheckBox, @NonNull android.widget.Button acceptButton, @NonNull android.widget.Button continueButton) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
    this.pageIndicator = pageIndicator;
    this.termsText = termsText;
    this.termsCheckBox = termsCheckBox;
    this.acceptButton = acceptButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a root given, the inflater attaches the views into parent itself; the result is ignored
    // since parent already holds them.
    inflater.inflate(R.layout.terms, parent);
    return bind(parent);
  }

  /**
   * Because the parameter is a ViewGroup, passing a plain View root is rejected at compile time
   * rather than at run time.
   */
  @NonNull
  public static TermsBinding bind(@NonNull ViewGroup rootView) {
    int id;
    // id tracks the current lookup. For example, if termsText and everything before it exist but
    // termsCheckBox does not, the break leaves id at termsCheckBox.
    missingId: {
      id = R.id.pageContainer;
      android.widget.FrameLayout pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      com.syrefen.privacy.ui.PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.termsText;
      android.widget.TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.termsCheckBox;
      android.widget.CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      android.widget.Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      android.widget.Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new TermsBinding(rootView, pageContainer, pageIndicator, termsText, termsCheckBox, acceptButton, continueButton);
    }
    // getResourceName gives the full resource name of that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
