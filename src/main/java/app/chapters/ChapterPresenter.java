/*
 * Keeps hasChapter, chapterTitle and chapters in step with playback. A playlist-item event resets
 * them and loads each chapters caption track through the downloader, a cache file or an asset,
 * with the text parsed into a sorted TimeSpan list. Time and seek events feed positions to
 * updateChapter, which picks the chapter containing that position; setup events and load errors
 * reset to an empty list.
 */
package app.chapters;

import android.util.Log;

import androidx.lifecycle.z_2;

import com.jwplayer.pub.api.media.captions.Caption;

import app.events.PlaylistItemData;
import app.events.TimeData;
import app.events.SeekData;

import app.listeners.PlaylistItemListener;
import app.listeners.TimeListener;
import app.listeners.SeekListener;

import app.network.ViewEvent;
import app.network.PlaybackState;

import app.requests.AccountCreatedResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bus.EventBus;
import app.bus.ControllerListener;
import app.bus.InFeedPlacementRepository;

import app.eventtypes.SetupEvent;
import app.eventtypes.PlaylistItemEvent;
import app.eventtypes.PlayerEvent;

import app.captions.CaptionType;

import app.sources.CaptionSource;

import app.timing.TimeSpan;

import app.url.UrlResolver;

import app.setup.ChapterEventListener;
import app.setup.SetupData;

/**
 * Loads the chapter list from a playlist item's chapters caption track and exposes the
 * chapter at the current playback position.
 */

public final class ChapterPresenter
  implements ChapterEventListener, PlaylistItemListener, TimeListener, SeekListener {

  public z_2<Boolean> hasChapter = new z_2<>(false);
  public z_2<String> chapterTitle = new z_2<>("");
  public z_2<List<TimeSpan>> chapters = new z_2<>(Collections.<TimeSpan>emptyList());

  /**
   * The chapter last matched by updateChapter, or null; it lets repeated time events inside the
   * same chapter skip the list scan.
   */
  private TimeSpan currentChapter;
  private WebVttParser chapterParser;
  private ControllerListener playerEventBus;
  private EventBus eventBus;
  private ViewEvent downloader;
  private InFeedPlacementRepository setupEventBus;
  private final UrlResolver urlResolver;
  private final CaptionSource captionResolver;

  public ChapterPresenter(
    ViewEvent downloader,
    EventBus eventBus,
    ControllerListener playerEventBus,
    InFeedPlacementRepository setupEventBus,
    WebVttParser chapterParser,
    UrlResolver urlResolver,
    CaptionSource captionResolver) {

    this.downloader = downloader;
    this.eventBus = eventBus;
    this.playerEventBus = playerEventBus;
    this.setupEventBus = setupEventBus;
    this.chapterParser = chapterParser;
    this.urlResolver = urlResolver;
    this.captionResolver = captionResolver;

    eventBus.addListener(PlaylistItemEvent.PLAYLIST_ITEM, this);
    playerEventBus.addListener(PlayerEvent.TIME, this);
    playerEventBus.addListener(PlayerEvent.SEEK, this);
    setupEventBus.addListener(SetupEvent.SETUP, this);

    // Starts from the same reset state used by onSetup and onPlaylistItem; chapters is updated
    // before clearChapter, which reads it to compute hasChapter.
    chapters.o(new ArrayList<TimeSpan>());
    clearChapter();
  }

  private void updateChapter(double position) {
    if (chapters.f() == null) {
      return;
    }

    boolean hasChaptersList = !chapters.f().isEmpty();
    // True when a new lookup is needed: no chapter is current or the position lies outside its
    // inclusive start and end. Example: with current chapter 0–60, position 45 skips the scan and
    // 75 triggers it.
    boolean hasCurrentChapter = currentChapter == null
      || position > currentChapter.getEnd()
      || position < currentChapter.getStart();

    if (hasChaptersList && hasCurrentChapter) {
      boolean hasFoundChapter = false;
      for (TimeSpan chapter : chapters.f()) {
        // Bounds are inclusive and the first match wins, so at a shared boundary such as 60
        // between 0–60 and 60–120 the earlier chapter in list order is chosen.
        if (position >= chapter.getStart() && position <= chapter.getEnd()) {
          currentChapter = chapter;
          chapterTitle.o(chapter.getTitle());
          hasChapter.o(true);
          hasFoundChapter = true;
          break;
        }
      }

      if (!hasFoundChapter) {
        clearChapter();
      }
    }
  }

  private void clearChapter() {
    currentChapter = null;
    chapterTitle.o("");
    // hasChapter here reflects only whether the chapter list is non-null and non-empty, so it can
    // stay true while no chapter matches the position.
    hasChapter.o(chapters.f() != null && !chapters.f().isEmpty());
  }

  private void onChapterError(PlaybackState error) {
    Log.e("JWPlayer", "Error loading chapter data: " + error.getLocalizedMessage());
    chapters.o(new ArrayList<TimeSpan>());
    clearChapter();
  }

  private void parseChapters(String chapterResponse) {
    List<TimeSpan> parsedChapters = chapterParser
      .parseCaptions(chapterResponse.getBytes(StandardCharsets.UTF_8));
    chapters.o(parsedChapters);
  }

  @Override
  public void onTime(TimeData timeEvent) {
    updateChapter(timeEvent.getPosition());
  }

  @Override
  public void onPlaylistItem(PlaylistItemData event) {
    chapters.o(new ArrayList<TimeSpan>());
    clearChapter();
    // Every caption whose g() equals CaptionType.CHAPTERS and whose f() is non-null is loaded, and
    // each parsed result is passed to chapters.
    for(Caption caption : event.getPlaylistItem().p()){
      if(caption.g() == CaptionType.CHAPTERS){
        if(caption.f() != null){
          if (CaptionSource.locate(caption.f()) == CaptionSource.Location.EXTERNAL) {
            String url = urlResolver.resolveUrl(caption.f());
            // The success callback parses the response text; the error callback logs and resets
            // chapters to an empty list.
            downloader.add(new AccountCreatedResult(
              0,
              url,
              captionResponse -> {
                parseChapters(captionResponse);
              },
              chapterError -> {
                onChapterError(chapterError);
              }
            ));
          } else{
            String captionSource = caption.f();
            String content;

            if (CaptionSource.locate(captionSource)
                    == CaptionSource.Location.CACHE) {
              content = CaptionSource.resolveExternal(
                      captionSource.replace("file://", ""));
            } else {
              content = captionResolver.resolveAsset(
                      captionSource.replace("asset:///", ""));
            }
            parseChapters(content);
          }
        }
      }
    }
  }

  @Override
  public void onSeek(SeekData event) {
    updateChapter(event.getSeekPosition());
  }

  @Override
  public void onSetup(SetupData setupEvent) {
    chapters.o(new ArrayList<TimeSpan>());
    clearChapter();
  }

}
