/*
 * Shows a list of product areas to diagnose, lets the user pick one, and then opens the
 * diagnostics flow for that area. Each option click goes through onClick, which maps the option
 * view to a feature code and passes it to updateSelection. That shows only the option's check
 * image, stores the code in selectedFeature and enables the diagnose button; the choice is
 * announced when accessibility is on. The diagnose button passes selectedFeature to a tablet or
 * phone launcher and closes this screen. The code is saved in onSaveInstanceState and replayed as
 * a click in onCreateView, so the check mark and button state return after recreation.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.settings.TabletSettingsLauncher;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.DefaultValues;
import us.zoom.proguard.InputMethodUtils;
import us.zoom.uicommon.fragment.DialogFragmentUtils;

public class DiagnosticsTypeFragment extends DialogFragmentUtils implements View.OnClickListener, SimpleActivity.ActivityListener
{
  /**
   * Holds the same text as the literal key used in onSaveInstanceState and onCreateView.
   */
  private static final String STATE_FEATURE_KEY = "State_Feature";
  private Button backButton;
  private ScrollView scrollView;
  private View meetingOption;
  private TextView meetingLabel;
  private ImageView meetingImage;
  private View phoneOption;
  private TextView phoneLabel;
  private ImageView phoneImage;
  private View chatOption;
  private TextView chatLabel;
  private ImageView chatImage;
  private View webinarOption;
  private TextView webinarLabel;
  private ImageView webinarImage;
  private View othersOption;
  private TextView othersLabel;
  private ImageView othersImage;
  private Button diagnosticButton;
  
  /**
   * -1 means nothing is picked. Picked values are 0 for meeting, 1 for chat, 2 for phone, 3 for
   * webinar and 5 for others, as set in onClick.
   */
  private int selectedFeature = -1;
  

  /**
   * Speaks the option label followed by the localised "selected" suffix, and does nothing while
   * accessibility is off.
   */
  private void announceSelection(View view, String str)
  {
    if (!AccessibilityUtils.isAccessibilityEnabled(getContext())) {
      return;
    }
    String str2 = str + " " + getString(us.zoom.videomeetings.R.string.zm_accessibility_icon_item_selected_19247);
    AccessibilityUtils.announceForAccessibility(view, str2);
  }
  
  public static void show(Fragment fragment)
  {
    if (fragment == null) {
      return;
    }
    Bundle args = new Bundle();
    // Opens this fragment through SimpleActivity with an empty argument bundle and request code 0.
    SimpleActivity.showFragmentWithOptions(fragment, DiagnosticsTypeFragment.class.getName(), args, 0, 3, false, 0);
  }
  
  /**
   * Only the check image whose option ID equals id stays visible; the other four are hidden. For
   * example, clicking the chat option shows imgChat and hides the meeting, phone, webinar and
   * others images.
   */
  private void updateSelection(int id, int feature)
  {
    meetingImage.setVisibility(id == us.zoom.videomeetings.R.id.optMeeting ? View.VISIBLE : View.GONE);
    phoneImage.setVisibility(id == us.zoom.videomeetings.R.id.optPhone ? View.VISIBLE : View.GONE);
    chatImage.setVisibility(id == us.zoom.videomeetings.R.id.optChat ? View.VISIBLE : View.GONE);
    webinarImage.setVisibility(id == us.zoom.videomeetings.R.id.optWebinar ? View.VISIBLE : View.GONE);
    othersImage.setVisibility(id == us.zoom.videomeetings.R.id.optOthers ? View.VISIBLE : View.GONE);
    
    selectedFeature = feature;
    // Every caller passes a code of 0 or more, so the button becomes enabled from the first pick
    // onward.
    diagnosticButton.setEnabled(isSelectionValid());
  }
  
  private void finish() {
    // Hides the soft keyboard before closing so it does not stay on screen after this fragment
    // goes.
    InputMethodUtils.hideSoftKeyboard(getActivity(), getView());
    finishFragment(false);
  }
  
  /**
   * Without a context, both the launch and the close are skipped. The selected code is passed
   * unchanged to whichever launcher runs.
   */
  private void launchDiagnostics() {
    if (getContext() == null) {
      return;
    }
    if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
      TabletSettingsLauncher.launch(getFragmentManagerByType(1), selectedFeature);
    } else {
      DiagnosticsOptionLauncher.launch(this, selectedFeature);
    }
    finish();
  }
  
  private boolean isSelectionValid() {
    return selectedFeature >= 0;
  }
  


  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
  }
  


  @Override
  public void onDestroy()
  {
    super.onDestroy();
  }
  


  @Override
  public boolean onSearchRequested()
  {
    return false;
  }
  


  @Override
  public boolean onBackPressed()
  {
    return false;
  }
  


  @Override
  public boolean onTipLayerTouched()
  {
    return false;
  }
  

  @Override
  public void onKeyboardClosed() {}
  

  @Override
  public void onKeyboardOpen()
  {
    // Posted so the scroll runs on a later pass of the UI thread, after the layout change caused
    // by the keyboard opening.
    scrollView.post(new Runnable()
    {
      @Override
      public void run() {
        scrollView.fullScroll(130);
      }
    });
  }
  
  /**
   * Dispatches on view ID. Restoration in onCreateView calls this directly with the option views,
   * so taps and restored state take the same path.
   */
  @Override
  public void onClick(View abstractView) {
    int id = abstractView.getId();
    if (id == us.zoom.videomeetings.R.id.btnBack) {
      finish();
    } else if (id == us.zoom.videomeetings.R.id.optMeeting) {
      updateSelection(id, 0);
      announceSelection(abstractView, meetingLabel.getText().toString());
    } else if (id == us.zoom.videomeetings.R.id.optPhone) {
      // The codes do not follow field order: phone gets 2 and chat gets 1.
      updateSelection(id, 2);
      announceSelection(abstractView, phoneLabel.getText().toString());
    } else if (id == us.zoom.videomeetings.R.id.optChat) {
      updateSelection(id, 1);
      announceSelection(abstractView, chatLabel.getText().toString());
    } else if (id == us.zoom.videomeetings.R.id.optWebinar) {
      updateSelection(id, 3);
      announceSelection(abstractView, webinarLabel.getText().toString());
    } else if (id == us.zoom.videomeetings.R.id.optOthers) {
      updateSelection(id, 5);
      announceSelection(abstractView, othersLabel.getText().toString());
    } else if (id == us.zoom.videomeetings.R.id.btnDiagnoistic) {
      launchDiagnostics();
    }
  }
  

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(us.zoom.videomeetings.R.layout.zm_sip_diagnostics_type, null);
    
    backButton = ((Button)view.findViewById(us.zoom.videomeetings.R.id.btnBack));
    scrollView = ((ScrollView)view.findViewById(us.zoom.videomeetings.R.id.sv_content));
    
    meetingOption = view.findViewById(us.zoom.videomeetings.R.id.optMeeting);
    meetingLabel = ((TextView)view.findViewById(us.zoom.videomeetings.R.id.tvMeeting));
    meetingImage = ((ImageView)view.findViewById(us.zoom.videomeetings.R.id.imgMeeting));
    
    phoneOption = view.findViewById(us.zoom.videomeetings.R.id.optPhone);
    phoneLabel = ((TextView)view.findViewById(us.zoom.videomeetings.R.id.tvPhone));
    phoneImage = ((ImageView)view.findViewById(us.zoom.videomeetings.R.id.imgPhone));
    
    chatOption = view.findViewById(us.zoom.videomeetings.R.id.optChat);
    chatLabel = ((TextView)view.findViewById(us.zoom.videomeetings.R.id.tvChat));
    chatImage = ((ImageView)view.findViewById(us.zoom.videomeetings.R.id.imgChat));
    
    webinarOption = view.findViewById(us.zoom.videomeetings.R.id.optWebinar);
    webinarLabel = ((TextView)view.findViewById(us.zoom.videomeetings.R.id.tvWebinar));
    webinarImage = ((ImageView)view.findViewById(us.zoom.videomeetings.R.id.imgWebinar));
    
    othersOption = view.findViewById(us.zoom.videomeetings.R.id.optOthers);
    othersLabel = ((TextView)view.findViewById(us.zoom.videomeetings.R.id.tvOthers));
    othersImage = ((ImageView)view.findViewById(us.zoom.videomeetings.R.id.imgOthers));
    
    diagnosticButton = ((Button)view.findViewById(us.zoom.videomeetings.R.id.btnDiagnoistic));
    
    backButton.setOnClickListener(this);
    
    meetingOption.setOnClickListener(this);
    phoneOption.setOnClickListener(this);
    chatOption.setOnClickListener(this);
    webinarOption.setOnClickListener(this);
    othersOption.setOnClickListener(this);
    
    diagnosticButton.setOnClickListener(this);
    
    // On tablets the title bar gets a white background, and the title and both buttons use the
    // primary text colour.
    if (DefaultValues.isTablet(VideoBoxApplication.getNonNullInstance())) {
      view.findViewById(us.zoom.videomeetings.R.id.panelTitleBar).setBackgroundColor(getResources().getColor(us.zoom.videomeetings.R.color.zm_white));
      ((TextView)view.findViewById(us.zoom.videomeetings.R.id.txtTitle)).setTextColor(getResources().getColor(us.zoom.videomeetings.R.color.zm_v2_txt_primary));
      backButton.setTextColor(getResources().getColor(us.zoom.videomeetings.R.color.zm_v2_txt_primary));
      diagnosticButton.setTextColor(getResources().getColor(us.zoom.videomeetings.R.color.zm_v2_txt_primary));
    }
    
    // Restore the previously selected feature option.
    if (savedInstanceState != null) {
      // A saved -1, or any code without a case below, replays no click, so no option is checked.
      selectedFeature = savedInstanceState.getInt("State_Feature");
      switch (selectedFeature) {
      // Replaying the click also fires the accessibility announcement when accessibility is on.
      case 0: 
        onClick(meetingOption);
        break;
      case 1: 
        onClick(chatOption);
        break;
      case 2: 
        onClick(phoneOption);
        break;
      case 3: 
        onClick(webinarOption);
        break;
      case 5: 
        onClick(othersOption);
      }
      
    }
    return view;
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    // Stores -1 when nothing was picked, which onCreateView then leaves unchecked.
    outState.putInt("State_Feature", selectedFeature);
    
    super.onSaveInstanceState(outState);
  }
}
