/*
 * Binds the views of the activity_main_backup layout to typed final fields, so callers reach them
 * without repeated ID lookups. Instances are made only through bind, either directly or through
 * inflate, which builds the view tree from the layout, adds it to a parent if asked, and then
 * passes the root to bind. bind looks up 34 child views by ID in a fixed order. It then either
 * returns a binding that holds every one of them or throws a NullPointerException naming the first
 * ID it could not find. The root view is kept privately and handed out through getRoot.
 */
package com.pelvenor.seniorsafetyguardian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvenor.seniorsafetyguardian.R;

public final class ActivityMainBackupBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the given root to it. The layout's top element must
   * therefore be a RelativeLayout or a subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null by construction, since bind reaches the constructor only after
   * each lookup has found its view. Being final, each field keeps pointing at the same view object
   * for the life of the binding.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnAddMedHealth;

  @NonNull
  public final Button btnCheckDate;

  @NonNull
  public final Button btnEditProfile;

  @NonNull
  public final Button btnGameEmoji;

  @NonNull
  public final Button btnGameMath;

  @NonNull
  public final Button btnGameSequence;

  @NonNull
  public final Button btnGameStats;

  @NonNull
  public final Button btnGameStroop;

  /**
   * Declared as ImageButton, unlike the other buttons, which are Button. The view carrying this ID
   * must be an ImageButton for the typed assignment in bind to succeed.
   */
  @NonNull
  public final ImageButton btnHealthCalendar;

  @NonNull
  public final Button btnManageAlarms;

  @NonNull
  public final Button btnSaveGoals;

  @NonNull
  public final Button btnWaterMinus;

  @NonNull
  public final Button btnWaterPlus;

  @NonNull
  public final CardView cardGame;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final EditText etStepGoal;

  @NonNull
  public final EditText etWaterGoal;

  @NonNull
  public final LinearLayout layoutGameMenu;

  @NonNull
  public final LinearLayout layoutGamePlayArea;

  @NonNull
  public final LinearLayout layoutMedListHealth;

  @NonNull
  public final TextView tvDateAnswer;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvSettingsName;

  @NonNull
  public final TextView tvSettingsPhone;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepEncouragement;

  @NonNull
  public final TextView tvWaterCount;

  @NonNull
  public final TextView tvWaterEncouragement;

  @NonNull
  public final ScrollView viewGame;

  @NonNull
  public final ScrollView viewHealth;

  @NonNull
  public final ScrollView viewHome;

  @NonNull
  public final ScrollView viewSettings;

  /**
   * Private, so bind is the only caller. It only stores references and does no lookups or checks
   * of its own. Arguments follow the field order. Twelve parameters are Buttons and nine are
   * TextViews, so swapping two of the same type at the call site would still compile and silently
   * bind the wrong views.
   */
  private ActivityMainBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnAddMedHealth,
      @NonNull Button btnCheckDate, @NonNull Button btnEditProfile, @NonNull Button btnGameEmoji,
      @NonNull Button btnGameMath, @NonNull Button btnGameSequence, @NonNull Button btnGameStats,
      @NonNull Button btnGameStroop, @NonNull ImageButton btnHealthCalendar,
      @NonNull Button btnManageAlarms, @NonNull Button btnSaveGoals, @NonNull Button btnWaterMinus,
      @NonNull Button btnWaterPlus, @NonNull CardView cardGame,
      @NonNull FrameLayout contentContainer, @NonNull EditText etStepGoal,
      @NonNull EditText etWaterGoal, @NonNull LinearLayout layoutGameMenu,
      @NonNull LinearLayout layoutGamePlayArea, @NonNull LinearLayout layoutMedListHealth,
      @NonNull TextView tvDateAnswer, @NonNull TextView tvGameTitle, @NonNull TextView tvGreeting,
      @NonNull TextView tvSettingsName, @NonNull TextView tvSettingsPhone,
      @NonNull TextView tvStepCount, @NonNull TextView tvStepEncouragement,
      @NonNull TextView tvWaterCount, @NonNull TextView tvWaterEncouragement,
      @NonNull ScrollView viewGame, @NonNull ScrollView viewHealth, @NonNull ScrollView viewHome,
      @NonNull ScrollView viewSettings) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnAddMedHealth = btnAddMedHealth;
    this.btnCheckDate = btnCheckDate;
    this.btnEditProfile = btnEditProfile;
    this.btnGameEmoji = btnGameEmoji;
    this.btnGameMath = btnGameMath;
    this.btnGameSequence = btnGameSequence;
    this.btnGameStats = btnGameStats;
    this.btnGameStroop = btnGameStroop;
    this.btnHealthCalendar = btnHealthCalendar;
    this.btnManageAlarms = btnManageAlarms;
    this.btnSaveGoals = btnSaveGoals;
    this.btnWaterMinus = btnWaterMinus;
    this.btnWaterPlus = btnWaterPlus;
    this.cardGame = cardGame;
    this.contentContainer = contentContainer;
    this.etStepGoal = etStepGoal;
    this.etWaterGoal = etWaterGoal;
    this.layoutGameMenu = layoutGameMenu;
    this.layoutGamePlayArea = layoutGamePlayArea;
    this.layoutMedListHealth = layoutMedListHealth;
    this.tvDateAnswer = tvDateAnswer;
    this.tvGameTitle = tvGameTitle;
    this.tvGreeting = tvGreeting;
    this.tvSettingsName = tvSettingsName;
    this.tvSettingsPhone = tvSettingsPhone;
    this.tvStepCount = tvStepCount;
    this.tvStepEncouragement = tvStepEncouragement;
    this.tvWaterCount = tvWaterCount;
    this.tvWaterEncouragement = tvWaterEncouragement;
    this.viewGame = viewGame;
    this.viewHealth = viewHealth;
    this.viewHome = viewHome;
    this.viewSettings = viewSettings;
  }

  /**
   * Returns the same RelativeLayout object that was passed to bind. For inflate this is the
   * freshly inflated root, which an activity can pass to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. LayoutInflater then ignores the root element's
   * layout_ attributes, because there is no parent to build layout params from.
   */
  @NonNull
  public static ActivityMainBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets LayoutInflater build layout params for the root from the layout's
   * attributes, even when attachToParent is false. When attachToParent is true, parent must be
   * non-null, or the addView call throws.
   */
  @NonNull
  public static ActivityMainBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. With true, LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the layout's own root to search and cast.
    View root = inflater.inflate(R.layout.activity_main_backup, parent, false);
    // The view is added before bind runs. If bind then throws, the inflated tree is already a
    // child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares all lookup and checking with direct callers of bind.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere and searches it with ViewBindings.findChildViewById, one ID
   * at a time. Each found view is held in a local until all 34 are present. The order of checks
   * decides which ID is reported. For example, if both btnCheckDate and tvGreeting are missing,
   * the message names btnCheckDate, because it is checked third and tvGreeting twenty-fourth.
   */
  @NonNull
  public static ActivityMainBackupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error below.
    int id;
    // A break leaves the labeled block and lands on the error code after it. The block can never
    // finish normally, because its last statement is a return. id is declared outside the block so
    // its value survives the break.
    missingId: {
      // id is reassigned before every lookup. When a break happens, it therefore holds the ID of
      // the lookup that just failed, not an earlier one.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnAddMedHealth;
      Button btnAddMedHealth = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMedHealth == null) {
        break missingId;
      }

      id = R.id.btnCheckDate;
      Button btnCheckDate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckDate == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      Button btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnGameEmoji;
      Button btnGameEmoji = ViewBindings.findChildViewById(rootView, id);
      if (btnGameEmoji == null) {
        break missingId;
      }

      id = R.id.btnGameMath;
      Button btnGameMath = ViewBindings.findChildViewById(rootView, id);
      if (btnGameMath == null) {
        break missingId;
      }

      id = R.id.btnGameSequence;
      Button btnGameSequence = ViewBindings.findChildViewById(rootView, id);
      if (btnGameSequence == null) {
        break missingId;
      }

      id = R.id.btnGameStats;
      Button btnGameStats = ViewBindings.findChildViewById(rootView, id);
      if (btnGameStats == null) {
        break missingId;
      }

      id = R.id.btnGameStroop;
      Button btnGameStroop = ViewBindings.findChildViewById(rootView, id);
      if (btnGameStroop == null) {
        break missingId;
      }

      id = R.id.btnHealthCalendar;
      ImageButton btnHealthCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnHealthCalendar == null) {
        break missingId;
      }

      id = R.id.btnManageAlarms;
      Button btnManageAlarms = ViewBindings.findChildViewById(rootView, id);
      if (btnManageAlarms == null) {
        break missingId;
      }

      id = R.id.btnSaveGoals;
      Button btnSaveGoals = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGoals == null) {
        break missingId;
      }

      id = R.id.btnWaterMinus;
      Button btnWaterMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnWaterMinus == null) {
        break missingId;
      }

      id = R.id.btnWaterPlus;
      Button btnWaterPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnWaterPlus == null) {
        break missingId;
      }

      id = R.id.cardGame;
      CardView cardGame = ViewBindings.findChildViewById(rootView, id);
      if (cardGame == null) {
        break missingId;
      }

      // The ID is content_container while the field is contentContainer. IDs with underscores map
      // to camelCase field names here, as do bottom_navigation and the four view_ IDs further
      // down. Search by the ID form when matching a field to the layout.
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etStepGoal;
      EditText etStepGoal = ViewBindings.findChildViewById(rootView, id);
      if (etStepGoal == null) {
        break missingId;
      }

      id = R.id.etWaterGoal;
      EditText etWaterGoal = ViewBindings.findChildViewById(rootView, id);
      if (etWaterGoal == null) {
        break missingId;
      }

      // layoutGameMenu and layoutGamePlayArea are looked up separately. Both must exist in the
      // layout even if only one is shown at a time.
      id = R.id.layoutGameMenu;
      LinearLayout layoutGameMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutGameMenu == null) {
        break missingId;
      }

      id = R.id.layoutGamePlayArea;
      LinearLayout layoutGamePlayArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutGamePlayArea == null) {
        break missingId;
      }

      id = R.id.layoutMedListHealth;
      LinearLayout layoutMedListHealth = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedListHealth == null) {
        break missingId;
      }

      id = R.id.tvDateAnswer;
      TextView tvDateAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAnswer == null) {
        break missingId;
      }

      id = R.id.tvGameTitle;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvSettingsName;
      TextView tvSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsName == null) {
        break missingId;
      }

      id = R.id.tvSettingsPhone;
      TextView tvSettingsPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingsPhone == null) {
        break missingId;
      }

      id = R.id.tvStepCount;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tvStepEncouragement;
      TextView tvStepEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (tvStepEncouragement == null) {
        break missingId;
      }

      id = R.id.tvWaterCount;
      TextView tvWaterCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterCount == null) {
        break missingId;
      }

      id = R.id.tvWaterEncouragement;
      TextView tvWaterEncouragement = ViewBindings.findChildViewById(rootView, id);
      if (tvWaterEncouragement == null) {
        break missingId;
      }

      // The four ScrollViews are required like every other view. Removing any of them from the
      // layout makes bind throw for every caller.
      id = R.id.view_game;
      ScrollView viewGame = ViewBindings.findChildViewById(rootView, id);
      if (viewGame == null) {
        break missingId;
      }

      id = R.id.view_health;
      ScrollView viewHealth = ViewBindings.findChildViewById(rootView, id);
      if (viewHealth == null) {
        break missingId;
      }

      id = R.id.view_home;
      ScrollView viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.view_settings;
      ScrollView viewSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSettings == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all lookups. A root of another type
      // with every ID present passes all checks and then fails with a ClassCastException rather
      // than the NullPointerException below.
      return new ActivityMainBackupBinding((RelativeLayout) rootView, bottomNavigation,
          btnAddMedHealth, btnCheckDate, btnEditProfile, btnGameEmoji, btnGameMath,
          btnGameSequence, btnGameStats, btnGameStroop, btnHealthCalendar, btnManageAlarms,
          btnSaveGoals, btnWaterMinus, btnWaterPlus, cardGame, contentContainer, etStepGoal,
          etWaterGoal, layoutGameMenu, layoutGamePlayArea, layoutMedListHealth, tvDateAnswer,
          tvGameTitle, tvGreeting, tvSettingsName, tvSettingsPhone, tvStepCount,
          tvStepEncouragement, tvWaterCount, tvWaterEncouragement, viewGame, viewHealth, viewHome,
          viewSettings);
    }
    // Turns the numeric ID into its full resource name, for example
    // "com.pelvenor.seniorsafetyguardian:id/btnCheckDate", so the message names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so bind ends either with a complete binding or with this
    // exception. It never returns null or a binding with some views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
