/*
 * Drives Android picture-in-picture for a JW Player view. attachToActivity binds an activity,
 * registers play, pause and ad-break listeners and a broadcast receiver, and wires the PiP buttons
 * of the center and ad controls. Each playback event sets playbackState to 0, 1 or 2. Where PiP
 * applies, it also rebuilds three window actions (rewind, play/pause, forward) whose broadcasts
 * carry a player_state code back to PipActionReceiver. The receiver turns those codes into player
 * calls, and it enters PiP when system dialogs close while the activity is resumed. Passing null
 * to attachToActivity undoes the bindings.
 */
package app.pip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.os.BaseBundle;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Rational;

import bridge.JsBridge;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import controls.AdsControlsView;
import controls.CenterControlsView;
import controls.ControlsContainerView;

import elements.PlayerUiElement;

import errors.ErrorReporter;

import events.AdBreakEndEvent;
import events.AdBreakStartEvent;
import events.PauseEvent;
import events.PlayEvent;

import eventtypes.AdEventType;
import eventtypes.VideoEventType;

import java.util.ArrayList;

import lifecycle.LifecycleEvent;
import lifecycle.PauseObserver;
import lifecycle.ResumeObserver;

import listeners.AdBreakEndListener;
import listeners.AdBreakStartListener;
import listeners.PauseListener;
import listeners.PlayListener;

import registries.AdEventRegistry;
import registries.VideoEventRegistry;

import resources.PlayerDrawables;
import resources.PlayerResources;

import state.ControlsRegistry;

import touch.TouchController;

/** Controls picture in picture mode for the player view. */
public final class PipController
    implements ResumeObserver,
        PauseObserver,
        AdBreakEndListener,
        AdBreakStartListener,
        PlayListener,
        PauseListener,
        PipHost {

  /**
   * A boolean hook that attachToActivity binds to enterPictureInPicture and that a detach clears.
   */
  public interface PipCondition {
    boolean isAllowed();
  }

  // Constant values; several of them match the player states used by the remote actions.
  private final int firstState = 1;
  /**
   * The booleans below are written as comparisons of these constants: secondState == firstState is
   * true (1 == 1), and zeroState == firstState is false (0 == 1).
   */
  private final int zeroState = 0;
  private final int secondState = 1;
  private final int zeroStateAlt = 0;
  /**
   * playingState 2 indexes the transparent icon in applyRemoteActions. threeState and fourState
   * are the player_state codes of the rewind and forward actions.
   */
  private final int playingState = 2;
  private final int threeState = 3;
  private final int fourState = 4;

  /**
   * These are looked up from the controls registry in attachToActivity and are null when the
   * registry has no entry, so every use checks for null.
   */
  private CenterControlsView centerControls;
  private AdsControlsView adsControl;
  private ControlsContainerView playerControlsContainer;

  private PipCondition pipCondition;
  private final Rational defaultAspectRatio;
  private final Rational altAspectRatio;

  // Receives the PiP remote actions and the closing of system dialogs.
  private BroadcastReceiver pipReceiver;

  // Assigned in attachToActivity.
  public Activity activity;

  private final JWPlayerView playerView;
  private final com.jwplayer.b.e_2 playerActionHandler;
  private final ControlsRegistry controlsRegistry;
  private final TouchController touchController;
  /**
   * Created only on API 26 (O) and above and null below that; every use sits behind a version
   * check or a null check.
   */
  private PictureInPictureParams.Builder pipParamsBuilder;

  private final VideoEventRegistry playEventRegistry;
  private final AdEventRegistry adEventRegistry;
  /**
   * The current player_state code for the middle action: 1 at first and after a pause event, 0
   * after a play event or an ad break end, and 2 during an ad break. It indexes iconRes in
   * applyRemoteActions.
   */
  private int playbackState = firstState;

  private final JsBridge jsBridge;

  private androidx.appcompat.app.a_2 pipListener;

  private final ErrorReporter errorReporter;

  /**
   * Starts true (1 == 1), and only PipActionReceiver reads it, to allow entry when system dialogs
   * close.
   */
  private boolean autoEnterEnabled = secondState == firstState;
  /**
   * True between onPause and onResume; while it is set, PipActionReceiver does not auto-enter PiP.
   */
  private boolean paused = zeroState == firstState;
  private boolean pipPermitted = zeroState == firstState;

  /**
   * Static, so every instance shares it. attachToActivity replaces it with the package name, which
   * then serves as the intent action for the remote actions and for the receiver's filter.
   */
  private static String pipActionPrefix = "media_control";

  /** Aspect ratio of the player view, as width:height. */
  private Rational aspectRatio = null;

  /** The screen position to play the video from. */
  private Rect sourceRect = null;

  /**
   * Stores the collaborators and, on API 26 and above, creates the PiP params builder. It
   * registers itself for ON_PAUSE and ON_RESUME so that onPause and onResume keep paused current.
   * No activity is bound until attachToActivity runs.
   */
  public PipController(
      com.jwplayer.b.e_2 playerActionHandler,
      ControlsRegistry controlsRegistry,
      TouchController touchController,
      ErrorReporter errorReporter,
      VideoEventRegistry playEventRegistry,
      AdEventRegistry adEventsRegistry,
      JsBridge jsBridge,
      JWPlayerView playerView,
      Rational defaultAspectRatio,
      Rational altAspectRatio,
      LifecycleEventDispatcher lifecycleEventDispatcher) {
    this.jsBridge = jsBridge;
    this.activity = null;
    this.errorReporter = errorReporter;
    this.controlsRegistry = controlsRegistry;
    this.touchController = touchController;
    this.playerView = playerView;
    this.playerActionHandler = playerActionHandler;
    this.playEventRegistry = playEventRegistry;
    this.adEventRegistry = adEventsRegistry;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      pipParamsBuilder = PipParamsFactory.createParamsBuilder();
    }

    this.defaultAspectRatio = defaultAspectRatio;
    this.altAspectRatio = altAspectRatio;
    lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
    lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
  }

  /**
   * Rebuilds the three PiP window actions for a state code and pushes them to the activity at
   * once, so the buttons change even while the window is already shown. isPipSupported returns
   * true only when an activity is bound, so the activity calls below always have one. mediaControl
   * must be 0, 1 or 2, the range of iconRes.
   */
  private void applyRemoteActions(int mediaControl) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
      // Actions for the PiP player controls
      ArrayList<RemoteAction> remoteActions = new ArrayList<RemoteAction>();
      // state is 1, so the rewind and forward request codes below work out to 3 and 4.
      int state = secondState;
      // Icon resources, indexed by player state.
      int[] iconRes =
          new int[] {
            PlayerDrawables.exo_icon_pause, PlayerDrawables.exo_icon_play, PlayerResources.jw_transparent
          };

      // For example, state 0 (after a play event) shows the pause icon, state 1 shows the play
      // icon, and state 2 (ad break) shows the transparent one.
      Icon playerStateIcon =
          Icon.createWithResource(activity.getApplicationContext(), iconRes[mediaControl]);

      Icon rewindIcon =
          Icon.createWithResource(activity.getApplicationContext(), PlayerDrawables.exo_icon_rewind);
      Icon forwardIcon =
          Icon.createWithResource(
              activity.getApplicationContext(), PlayerDrawables.exo_icon_fastforward);

      // The middle intent carries the current state, so a tap sends that same code back: 0 reaches
      // b(), 1 reaches a(), and 2 matches no branch in PipActionReceiver.
      Intent iconState = new Intent(pipActionPrefix).putExtra("player_state", mediaControl);
      Intent iconRewind = new Intent(pipActionPrefix).putExtra("player_state", threeState);
      Intent iconForward = new Intent(pipActionPrefix).putExtra("player_state", fourState);

      // The request codes differ (0 to 2 for the middle action, 3 and 4 for the others) because
      // the intents differ only in extras, which PendingIntent matching ignores. With equal codes,
      // getBroadcast would return one shared PendingIntent that keeps the first intent's extras.
      PendingIntent iconStatePending =
          PendingIntent.getBroadcast(
              activity.getApplicationContext(),
              mediaControl,
              iconState,
              PendingIntent.FLAG_IMMUTABLE);
      PendingIntent iconRewindPending =
          PendingIntent.getBroadcast(
              activity.getApplicationContext(), state + state + state, iconRewind,
              PendingIntent.FLAG_IMMUTABLE);
      PendingIntent iconForwardPending =
          PendingIntent.getBroadcast(
              activity.getApplicationContext(), state + state + state + state, iconForward,
              PendingIntent.FLAG_IMMUTABLE);

      RemoteAction rewindRemoteAction =
          RemoteActionFactory.createRemoteAction(
              rewindIcon, "", "", iconRewindPending);
      RemoteAction mediaControlAction =
          RemoteActionFactory.createRemoteAction(
              playerStateIcon, "", "", iconStatePending);
      RemoteAction forwardRemoteAction =
          RemoteActionFactory.createRemoteAction(
              forwardIcon, "", "", iconForwardPending);
      // The order of the list sets the order in which the system shows the three buttons.
      remoteActions.add(rewindRemoteAction);
      remoteActions.add(mediaControlAction);
      remoteActions.add(forwardRemoteAction);

      pipParamsBuilder.setActions(remoteActions);
      activity.setPictureInPictureParams(pipParamsBuilder.build());
    }
  }

  /**
   * Enables the PiP buttons only on API 26 and above, with app-ops permission and a bound
   * activity. Otherwise it clears both triggers, so tapping does nothing.
   */
  private void updateControlsPipState() {
    boolean enabled;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported() && activity != null) {
      enabled = secondState == firstState;
    } else {
      enabled = zeroState == firstState;
    }

    if (centerControls != null) {
      centerControls.setPipEnabled(enabled);
      centerControls.pipTrigger = enabled ? this::enterPictureInPicture : null;
    }
    if (adsControl != null) {
      // The ternary binds after &&, so the button shows only when enabled and the device model
      // does not start with "AFT". The trigger below still follows enabled alone.
      adsControl.pipButtonVisible =
          enabled && !Build.MODEL.startsWith("AFT") ? secondState == firstState : zeroState == firstState;
      adsControl.pipTrigger = enabled ? this::enterPictureInPicture : null;
    }
  }

  @Override
  public final void onPlaying(AdBreakStartEvent event) {
    // An ad break start sets state 2, which gives the middle action a transparent icon and a code
    // the receiver ignores. Unlike the content handlers, it rebuilds the actions whenever PiP is
    // supported, not only while in PiP mode.
    playbackState = playingState;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
      applyRemoteActions(playbackState);
    }
  }

  /**
   * Checks the API level, then the app-ops permission, then needs an activity and a builder and
   * that PiP is not already showing. It returns true only when the system accepts the request. A
   * refusal from enterPictureInPictureMode returns false with no report, and every other failure
   * reports an error code.
   */
  public final boolean enterPictureInPicture() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      errorReporter.reportError("Error Code: 309101 Picture in picture is not supported", 309101);
    } else if (!isPipSupported()) {
      errorReporter.reportError("Error Code: 309101 Picture in picture is not supported", 309101);
    } else if (activity != null && pipParamsBuilder != null && !isPipAvailable()) {
      // Taken from the view's size on the first entry and reused after that; for example, a 1080 x
      // 608 px view gives a ratio of 1080 to 608.
      if (aspectRatio == null) {
        aspectRatio =
            new Rational(
                playerView.getWidth(), playerView.getHeight());
      }
      pipParamsBuilder.setAspectRatio(aspectRatio);
      if (sourceRect == null) {
        int[] coor = new int[]{zeroStateAlt, zeroState};
        // getLocationOnScreen writes x into index 0 and y into index 1. For example, a 1080 x 608
        // view at (0, 200) gives Rect(0, 200, 1080, 808). Like the ratio, this rectangle is kept
        // after the first entry.
        playerView.getLocationOnScreen(coor);
        sourceRect =
            new Rect(
                coor[zeroState],
                coor[secondState],
                coor[zeroState] + playerView.getWidth(),
                coor[secondState] + playerView.getHeight());
      }
      pipParamsBuilder.setSourceRectHint(sourceRect);
      applyRemoteActions(playbackState);
      controlsRegistry.visibility.setVisible(false);
      touchController.setEnabled(zeroState == firstState);
      if (playerControlsContainer != null) {
        if (activity != null) {
          DisplayMetrics metrics = new DisplayMetrics();
          activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
          // Converts pixels to inches on each axis, then compares the diagonal with 7 (1 + 6). At
          // 1080 x 2400 px and 400 dpi this gives 2.7 and 6.0 inches, about 6.58 diagonal, so not
          // large. At 1600 x 2560 and 320 dpi it gives 5 and 8, about 9.43, so large.
          float yInches = (float) metrics.heightPixels / metrics.ydpi;
          float xInches = (float) metrics.widthPixels / metrics.xdpi;
          // Screens with a diagonal of 7 inches or more count as large.
          if (Math.sqrt(xInches * xInches + yInches * yInches) >= (double) ((float) firstState + 6)) {
            // secondState - secondState == zeroState evaluates 0 == 0, so this passes true.
            playerControlsContainer.setLargeScreen(secondState - secondState == zeroState);
          } else {
            playerControlsContainer.setLargeScreen(zeroState == firstState);
          }
        } else {
          playerControlsContainer.setLargeScreen(zeroState == firstState);
        }
      }
      // The listener is notified before the system call; it is null after a detach or when
      // attachToActivity received null.
      if (pipListener != null) {
        pipListener.k();
      }
      if (activity.enterPictureInPictureMode(pipParamsBuilder.build())) {
        // The two format calls build the script playerInstance.trigger('open', {});, which runs
        // only after the system has accepted the request.
        jsBridge.scriptRunner.run(
            String.format("playerInstance.%s", String.format("trigger('%s', %s);", "open", "{}")),
            secondState == firstState,
            secondState == firstState);
        return secondState == firstState;
      }
    } else if (activity == null) {
      errorReporter.reportError(
          "Error Code: 309102 Activity was not registered for picture in picture", 309102);
    } else if (isPipAvailable()) {
      errorReporter.reportError(
          "Error code 309105 Attempting to enter PiP mode while PiP mode was already enabled.", 309105);
    } else {
      errorReporter.reportError(
          "Error Code: 309103 There was an error entering picture in picture", 309103);
    }

    return zeroState == firstState;
  }

  @Override
  public final void onResume() {
    // Clears paused and refreshes the PiP buttons, so they match the app-ops permission at the
    // moment of resume.
    paused = zeroState == firstState;
    updateControlsPipState();
  }

  @Override
  public final void onPause() {
    // Only marks the activity as paused; PipActionReceiver reads this to skip auto-entry.
    paused = secondState == firstState;
  }

  @Override
  @SuppressLint("UnspecifiedRegisterReceiverFlag")
  public final void attachToActivity(Activity activity, androidx.appcompat.app.a_2 pipListener) {
    // Each lookup gives null when the registry lacks the key; a present entry of another type
    // throws ClassCastException.
    centerControls =
        (CenterControlsView)
            (controlsRegistry.controls.containsKey(PlayerUiElement.CENTER_CONTROLS)
                ? controlsRegistry.controls.get(PlayerUiElement.CENTER_CONTROLS)
                : null);
    adsControl =
        (AdsControlsView)
            (controlsRegistry.controls.containsKey(PlayerUiElement.ADS_CONTROL)
                ? controlsRegistry.controls.get(PlayerUiElement.ADS_CONTROL)
                : null);
    playerControlsContainer =
        (ControlsContainerView)
            (controlsRegistry.controls.containsKey(PlayerUiElement.PLAYER_CONTROLS_CONTAINER)
                ? controlsRegistry.controls.get(PlayerUiElement.PLAYER_CONTROLS_CONTAINER)
                : null);

    if (activity == null) {
      playEventRegistry.removeListener(VideoEventType.PLAY, this);
      playEventRegistry.removeListener(VideoEventType.PAUSE, this);
      adEventRegistry.removeListener(AdEventType.AD_BREAK_START, this);
      adEventRegistry.removeListener(AdEventType.AD_BREAK_END, this);
      // Unregisters from the old activity before the field is overwritten with null.
      if (this.activity != null) {
        this.activity.unregisterReceiver(pipReceiver);
      }
      this.activity = activity;
      this.pipListener = null;
      pipReceiver = null;

      // With activity now null, this disables the PiP buttons and clears their triggers.
      updateControlsPipState();
      this.pipCondition = null;
    } else {
      this.activity = activity;
      // Set before the filter and any remote actions are built, because both use this string as
      // the intent action.
      pipActionPrefix = activity.getPackageName();

      playEventRegistry.addListener(VideoEventType.PLAY, this);
      playEventRegistry.addListener(VideoEventType.PAUSE, this);
      pipReceiver =
          new PipActionReceiver();
      adEventRegistry.addListener(AdEventType.AD_BREAK_START, this);
      adEventRegistry.addListener(AdEventType.AD_BREAK_END, this);

      this.pipListener = pipListener;

      IntentFilter pipActionFilter = new IntentFilter();
      pipActionFilter.addAction(pipActionPrefix);
      pipActionFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");

      // API 33 (TIRAMISU) and above take an export flag. RECEIVER_NOT_EXPORTED accepts only
      // broadcasts from this app and the system, which still covers the app's own PendingIntents
      // and CLOSE_SYSTEM_DIALOGS.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          this.activity.registerReceiver(
              pipReceiver, pipActionFilter,
              Context.RECEIVER_NOT_EXPORTED);
        } else {
          this.activity.registerReceiver(
              pipReceiver, pipActionFilter);
        }
      } else {
        this.activity.registerReceiver(pipReceiver, pipActionFilter);
      }

      // Binds the hook to enterPictureInPicture, so calling isAllowed tries to enter PiP and
      // returns whether that worked.
      this.pipCondition = this::enterPictureInPicture;
      updateControlsPipState();
    }
    // Runs after either branch. After a detach the activity is null, so isPipSupported is false
    // and this also reports 309101.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !isPipSupported()) {
      errorReporter.reportError("Error Code: 309101 Picture in picture is not supported", 309101);
    }
  }

  /**
   * Asks AppOpsManager whether the PiP operation is allowed for this app's uid and package. It
   * returns false with no activity, and below API 26 mode stays MODE_ERRORED, so also false. The
   * check runs on every call, so it follows the user's current per-app PiP setting.
   */
  public final boolean isPipSupported() {
    if (activity != null) {
      AppOpsManager appOpsManager =
          (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
      int mode = AppOpsManager.MODE_ERRORED;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mode =
            appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                activity.getApplicationInfo().uid,
                activity.getPackageName());
      }
      boolean result = AppOpsManager.MODE_ALLOWED == mode;
      if (result) {
        pipPermitted = secondState == firstState;
      }
      return result;
    }
    return zeroState == firstState;
  }

  @Override
  public final void onContentPaused(PlayEvent event) {
    // A play event sets state 0, so the middle action shows the pause icon and sends 0. The
    // actions are rebuilt here only while in PiP mode; enterPictureInPicture builds them from this
    // state on entry.
    playbackState = zeroState;
    if (isPipAvailable()) {
      applyRemoteActions(playbackState);
    }
  }

  @Override
  public final void onPaused(AdBreakEndEvent event) {
    // An ad break end sets state 0 and rebuilds whenever PiP is supported, which replaces the
    // transparent ad-break icon.
    playbackState = zeroState;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
      applyRemoteActions(playbackState);
    }
  }

  @Override
  public final void onPlayerResumed(PauseEvent event) {
    // A pause event sets state 1, so the middle action shows the play icon and sends 1 back.
    playbackState = firstState;
    if (isPipAvailable()) {
      applyRemoteActions(playbackState);
    }
  }

  @Override
  public final boolean isPipAvailable() {
    // Returns true only while the bound activity is in PiP mode, which needs API 26 or above and
    // the app-ops permission.
    if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isPipSupported()) {
      return activity.isInPictureInPictureMode();
    }
    return zeroState == firstState;
  }

  /**
   * attachToActivity registers this receiver for the package-name action and for
   * CLOSE_SYSTEM_DIALOGS.
   */
  public final class PipActionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      if (pipActionPrefix.equals(intent.getAction())) {
        if (intent.hasExtra("player_state")) {
          // Codes come from applyRemoteActions: 0 calls b(), 1 calls a(), 3 (rewind) calls d(),
          // and 4 (forward) calls e(). Code 2 from the ad-break icon, or any other value, does
          // nothing, and a missing extras bundle falls back to 0.
          int playerState = zeroState;
          BaseBundle extras = intent.getExtras();
          if (extras != null) {
            playerState = extras.getInt("player_state", zeroState);
          }

          if (playerState == zeroState) {
            playerActionHandler.b();
          } else if (playerState == secondState) {
            playerActionHandler.a();
          } else if (playerState == threeState) {
            playerActionHandler.d();
          } else if (playerState == 4) {
            playerActionHandler.e();
          }
        }
      } else if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")
          && autoEnterEnabled
          && !paused
          && !isPipAvailable()) {
        // Auto-entry needs autoEnterEnabled, an activity that is not between onPause and onResume,
        // and a window not already in PiP. enterPictureInPicture then runs its own checks and
        // reports any failure.
        enterPictureInPicture();
      }
    }
  }
}
