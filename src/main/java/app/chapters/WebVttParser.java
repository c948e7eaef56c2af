/*
 * Converts WebVTT text into a sorted list of TimeSpan chapters using media3's WebVTT helpers.
 * parseCaptions validates the header, then walks the data block by block: findNextBlockType peeks
 * at a block's first line and rewinds, and the caller either parses it as a cue or discards it
 * with skipBlock up to the next blank line.
 */
package app.chapters;

import android.text.TextUtils;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.timing.TimeSpan;

import androidx.media3.extractor.text.webvtt.WebvttCueParser;
import androidx.media3.extractor.text.webvtt.WebvttParserUtil;
import androidx.media3.extractor.text.webvtt.WebvttCssStyle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

public final class WebVttParser {
  /**
   * One buffer per instance is reset by each call, so calls on the same instance must not overlap.
   */
  private final ParsableByteArray buffer = new ParsableByteArray();

  public final List<TimeSpan> parseCaptions(byte[] captionData) {
    final List<TimeSpan> parsedCaptions = new ArrayList<>();
    buffer.reset(captionData, captionData.length);

    List<WebvttCssStyle> definedRegions = new ArrayList<>();

    try {
      WebvttParserUtil.validateWebvttHeaderLine(buffer);
    } catch (ParserException s) {
      // Data without a valid WEBVTT header yields an empty list rather than an exception.
      return parsedCaptions;
    }
    skipBlock(buffer);
    while (true) {
      int cueType = findNextBlockType(buffer);
      if (cueType == 0) {
        break;
      }

      // If it's a cue block, parse it
      if (cueType == 3) {
        WebvttCueInfo parsedCue = WebvttCueParser.parseCue(buffer, definedRegions);
        if (parsedCue != null) {
          TimeUnit microToSeconds = TimeUnit.MICROSECONDS;

          TimeSpan chapter = new TimeSpan(
              parsedCue.cue.text != null ? parsedCue.cue.text.toString() : "",
              microToSeconds.toSeconds(parsedCue.startTimeUs),
              microToSeconds.toSeconds(parsedCue.endTimeUs)
          );
          parsedCaptions.add(chapter);
        }
        continue;
      }

      // Otherwise, skip the block contents and start with the next block
      skipBlock(buffer);
    }
    Collections.sort(parsedCaptions);
    return parsedCaptions;
  }

  private static int findNextBlockType(ParsableByteArray buffer) {
    // Every branch sets cueType, so the loop body runs once; the codes are 0 for end of data, 1
    // for NOTE, 2 for STYLE and 3 for a cue.
    int cueType = -1;
    int tagStart = 0;
    while (cueType == -1) {
      tagStart = buffer.getPosition();
      String line = buffer.readLine();
      if (line == null) {
        cueType = 0;
      } else if ("STYLE".equals(line)) {
        cueType = 2;
      } else if (line.startsWith("NOTE")) {
        cueType = 1;
      } else {
        // Default to CUE block.
        cueType = 3;
      }
    }
    buffer.setPosition(tagStart);
    return cueType;
  }

  private static void skipBlock(ParsableByteArray buffer) {
    String line;
    while ((line = buffer.readLine()) != null && !TextUtils.isEmpty(line)) {
      // Do nothing.
    }
  }
}
