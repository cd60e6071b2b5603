/*
 * Holds typed references to the views of the activity_main layout, so callers reach them through
 * fields instead of repeated id lookups. Callers either use one of the inflate methods, which
 * build the layout and then bind it, or call bind directly on a view tree inflated elsewhere. Both
 * paths end in bind, which resolves every id below the root and passes the results to the private
 * constructor. Because bind throws on the first id it cannot find, any instance that exists has
 * every field set to a non-null view. The layout root must be a RelativeLayout, since bind casts
 * it to that type.
 */
package com.pelvenor.seniorsafetyguardian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelvenor.seniorsafetyguardian.R;

/**
 * Implements ViewBinding, whose only method is getRoot. All fields are final and set once, so an
 * instance keeps pointing at the same view objects for its whole lifetime, even if those views are
 * later detached.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind stores the very view it was given, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind found for the id of the same name. Its declared
   * type must be that view's class or a superclass; otherwise the assignment in bind throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AdView adView;

  /**
   * Found under the id bottom_navigation. Ids written in snake_case become camelCase field names,
   * so searching the layout for the field name misses it; contentContainer and the four ScrollView
   * fields follow the same rule.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * The twelve Button fields are plain references: the binding attaches no click listeners, so
   * wiring them is left to whoever holds the instance.
   */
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

  @NonNull
  public final Button btnMoodCalendar;

  @NonNull
  public final Button btnSaveGoals;

  @NonNull
  public final Button btnWaterMinus;

  @NonNull
  public final Button btnWaterPlus;

  /**
   * CardView here is the androidx class, so the view at these ids must be that class or a subclass
   * for the typed lookup to succeed.
   */
  @NonNull
  public final CardView cardGame;

  @NonNull
  public final CardView cardHealth;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * The two goal inputs are bound as EditText; the binding reads no text from them, so no parsing
   * or checking of the entered values happens here.
   */
  @NonNull
  public final EditText etStepGoal;

  @NonNull
  public final EditText etWaterGoal;

  @NonNull
  public final LinearLayout layoutBusinessHeader;

  @NonNull
  public final LinearLayout layoutGameMenu;

  @NonNull
  public final LinearLayout layoutGamePlayArea;

  @NonNull
  public final LinearLayout layoutMedListHealth;

  @NonNull
  public final LinearLayout layoutPrivacyHeader;

  @NonNull
  public final LinearLayout layoutTermsHeader;

  @NonNull
  public final LinearLayout moodBad;

  @NonNull
  public final LinearLayout moodGood;

  @NonNull
  public final LinearLayout moodNeutral;

  @NonNull
  public final TextView tvBusinessContent;

  @NonNull
  public final TextView tvDateAnswer;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvMoodResponse;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvQuizQuestion;

  @NonNull
  public final TextView tvSettingsName;

  @NonNull
  public final TextView tvSettingsPhone;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepEncouragement;

  @NonNull
  public final TextView tvTermsContent;

  @NonNull
  public final TextView tvWaterCount;

  @NonNull
  public final TextView tvWaterEncouragement;

  /**
   * The four ScrollView fields come from the ids view_game, view_health, view_home and
   * view_settings, and they are the last lookups made in bind.
   */
  @NonNull
  public final ScrollView viewGame;

  @NonNull
  public final ScrollView viewHealth;

  @NonNull
  public final ScrollView viewHome;

  @NonNull
  public final ScrollView viewSettings;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null by then. Parameters follow the field order. Adding a view means extending the
   * field list, this parameter list, the assignments and the constructor call in bind together.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull Button btnAddMedHealth,
      @NonNull Button btnCheckDate, @NonNull Button btnEditProfile, @NonNull Button btnGameEmoji,
      @NonNull Button btnGameMath, @NonNull Button btnGameSequence, @NonNull Button btnGameStats,
      @NonNull Button btnGameStroop, @NonNull Button btnMoodCalendar, @NonNull Button btnSaveGoals,
      @NonNull Button btnWaterMinus, @NonNull Button btnWaterPlus, @NonNull CardView cardGame,
      @NonNull CardView cardHealth, @NonNull FrameLayout contentContainer,
      @NonNull EditText etStepGoal, @NonNull EditText etWaterGoal,
      @NonNull LinearLayout layoutBusinessHeader, @NonNull LinearLayout layoutGameMenu,
      @NonNull LinearLayout layoutGamePlayArea, @NonNull LinearLayout layoutMedListHealth,
      @NonNull LinearLayout layoutPrivacyHeader, @NonNull LinearLayout layoutTermsHeader,
      @NonNull LinearLayout moodBad, @NonNull LinearLayout moodGood,
      @NonNull LinearLayout moodNeutral, @NonNull TextView tvBusinessContent,
      @NonNull TextView tvDateAnswer, @NonNull TextView tvGameTitle, @NonNull TextView tvGreeting,
      @NonNull TextView tvMoodResponse, @NonNull TextView tvPrivacyContent,
      @NonNull TextView tvQuizQuestion, @NonNull TextView tvSettingsName,
      @NonNull TextView tvSettingsPhone, @NonNull TextView tvStepCount,
      @NonNull TextView tvStepEncouragement, @NonNull TextView tvTermsContent,
      @NonNull TextView tvWaterCount, @NonNull TextView tvWaterEncouragement,
      @NonNull ScrollView viewGame, @NonNull ScrollView viewHealth, @NonNull ScrollView viewHome,
      @NonNull ScrollView viewSettings) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomNavigation = bottomNavigation;
    this.btnAddMedHealth = btnAddMedHealth;
    this.btnCheckDate = btnCheckDate;
    this.btnEditProfile = btnEditProfile;
    this.btnGameEmoji = btnGameEmoji;
    this.btnGameMath = btnGameMath;
    this.btnGameSequence = btnGameSequence;
    this.btnGameStats = btnGameStats;
    this.btnGameStroop = btnGameStroop;
    this.btnMoodCalendar = btnMoodCalendar;
    this.btnSaveGoals = btnSaveGoals;
    this.btnWaterMinus = btnWaterMinus;
    this.btnWaterPlus = btnWaterPlus;
    this.cardGame = cardGame;
    this.cardHealth = cardHealth;
    this.contentContainer = contentContainer;
    this.etStepGoal = etStepGoal;
    this.etWaterGoal = etWaterGoal;
    this.layoutBusinessHeader = layoutBusinessHeader;
    this.layoutGameMenu = layoutGameMenu;
    this.layoutGamePlayArea = layoutGamePlayArea;
    this.layoutMedListHealth = layoutMedListHealth;
    this.layoutPrivacyHeader = layoutPrivacyHeader;
    this.layoutTermsHeader = layoutTermsHeader;
    this.moodBad = moodBad;
    this.moodGood = moodGood;
    this.moodNeutral = moodNeutral;
    this.tvBusinessContent = tvBusinessContent;
    this.tvDateAnswer = tvDateAnswer;
    this.tvGameTitle = tvGameTitle;
    this.tvGreeting = tvGreeting;
    this.tvMoodResponse = tvMoodResponse;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvQuizQuestion = tvQuizQuestion;
    this.tvSettingsName = tvSettingsName;
    this.tvSettingsPhone = tvSettingsPhone;
    this.tvStepCount = tvStepCount;
    this.tvStepEncouragement = tvStepEncouragement;
    this.tvTermsContent = tvTermsContent;
    this.tvWaterCount = tvWaterCount;
    this.tvWaterEncouragement = tvWaterEncouragement;
    this.viewGame = viewGame;
    this.viewHealth = viewHealth;
    this.viewHome = viewHome;
    this.viewSettings = viewSettings;
  }

  /**
   * Returns the root narrowed to RelativeLayout, which Java allows through a covariant return type
   * on the override; code that only holds a ViewBinding still gets it as a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the root tag are not turned into LayoutParams,
   * and the returned root is not attached to anything.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build LayoutParams for the root. The
   * inflater is always told not to attach, so it returns the inflated root itself rather than the
   * parent, and that root is what bind must receive.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if an id is absent the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Searches the tree below rootView for each id in a fixed order using
   * ViewBindings.findChildViewById, which returns null rather than throwing when an id is absent.
   * That order decides which id is reported when several are missing. Example: if the layout lacks
   * both tvGreeting and viewHome, the lookups stop at tvGreeting and the exception names it;
   * viewHome is reported only after tvGreeting exists again.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // The block ends in a return, so the statements after it run only after a break, that is, only
    // when some lookup came back null.
    missingId: {
      // adView is checked first, so if it is absent no later missing id gets reported.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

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

      id = R.id.btnMoodCalendar;
      Button btnMoodCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnMoodCalendar == null) {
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

      id = R.id.cardHealth;
      CardView cardHealth = ViewBindings.findChildViewById(rootView, id);
      if (cardHealth == null) {
        break missingId;
      }

      // Looked up under content_container, not contentContainer.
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

      id = R.id.layoutBusinessHeader;
      LinearLayout layoutBusinessHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusinessHeader == null) {
        break missingId;
      }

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

      id = R.id.layoutPrivacyHeader;
      LinearLayout layoutPrivacyHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyHeader == null) {
        break missingId;
      }

      id = R.id.layoutTermsHeader;
      LinearLayout layoutTermsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsHeader == null) {
        break missingId;
      }

      id = R.id.moodBad;
      LinearLayout moodBad = ViewBindings.findChildViewById(rootView, id);
      if (moodBad == null) {
        break missingId;
      }

      id = R.id.moodGood;
      LinearLayout moodGood = ViewBindings.findChildViewById(rootView, id);
      if (moodGood == null) {
        break missingId;
      }

      id = R.id.moodNeutral;
      LinearLayout moodNeutral = ViewBindings.findChildViewById(rootView, id);
      if (moodNeutral == null) {
        break missingId;
      }

      id = R.id.tvBusinessContent;
      TextView tvBusinessContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessContent == null) {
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

      id = R.id.tvMoodResponse;
      TextView tvMoodResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMoodResponse == null) {
        break missingId;
      }

      id = R.id.tvPrivacyContent;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tvQuizQuestion;
      TextView tvQuizQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizQuestion == null) {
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

      id = R.id.tvTermsContent;
      TextView tvTermsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsContent == null) {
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

      // viewSettings is checked last, so it is named in the exception only when every other view
      // above already exists.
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

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise, which the missing-id path does not
      // cover. Argument order must match the constructor exactly: many neighbouring parameters
      // share a type, so swapping two Buttons or two TextViews would still compile and silently
      // bind the wrong views.
      return new ActivityMainBinding((RelativeLayout) rootView, adView, bottomNavigation,
          btnAddMedHealth, btnCheckDate, btnEditProfile, btnGameEmoji, btnGameMath,
          btnGameSequence, btnGameStats, btnGameStroop, btnMoodCalendar, btnSaveGoals,
          btnWaterMinus, btnWaterPlus, cardGame, cardHealth, contentContainer, etStepGoal,
          etWaterGoal, layoutBusinessHeader, layoutGameMenu, layoutGamePlayArea,
          layoutMedListHealth, layoutPrivacyHeader, layoutTermsHeader, moodBad, moodGood,
          moodNeutral, tvBusinessContent, tvDateAnswer, tvGameTitle, tvGreeting, tvMoodResponse,
          tvPrivacyContent, tvQuizQuestion, tvSettingsName, tvSettingsPhone, tvStepCount,
          tvStepEncouragement, tvTermsContent, tvWaterCount, tvWaterEncouragement, viewGame,
          viewHealth, viewHome, viewSettings);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. Example: with tvStepCount absent and
    // every earlier view present, the text ends in id/tvStepCount.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
