/*
 * Loads the colour list from a raw text resource once and hands out entries at random. From each
 * line, the first semicolon-separated token is split on commas into a name and a value.
 * getInstance builds the single shared instance on first call. The seeded picker reseeds from the
 * current millisecond; the other uses a fresh unseeded Random.
 */
package zendalix.com.zendalix.palette;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.Scanner;
import java.util.Vector;

import zendalix.com.zendalix.R;
import zendalix.com.zendalix.model.WearColor;

public class ColourPalette {
  private Vector colours;
  private static ColourPalette instance = null;

  private ColourPalette(Context context) {
    colours = parseColours(readRawResource(context, R.raw.html_colours));
  }

  private String readRawResource(Context context, int resId) {
    InputStream raw = context.getResources().openRawResource(resId);
    InputStreamReader streamReader = new InputStreamReader(raw);
    BufferedReader bufferedReader = new BufferedReader(streamReader);
    StringBuilder builder = new StringBuilder();
    String inputString;
    String result = null;
    try {
      // Lines are rejoined with '\n' so that parseColours can split them again with nextLine.
      while ((inputString = bufferedReader.readLine()) != null) {
        builder.append(inputString);
        builder.append('\n');
      }
      result = builder.toString();
    } catch (IOException e) {
      // we will return null
    } finally {
      try {
        bufferedReader.close();
      } catch (IOException ignored) {
      }
    }
    return result;
  }

  private final Vector parseColours(String text) {
    Vector retval = new Vector();
    Scanner scanner = null;
    try {
      scanner = new Scanner(text);
      while (scanner.hasNextLine()) {
        // A blank line adds null, since parseEntry finds no token. A line without a comma throws
        // in parseColour, and the catch below ends parsing, keeping the entries added before it.
        retval.add(parseEntry(scanner.nextLine()));
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      scanner.close();
    }
    return retval;
  }

  public static ColourPalette getInstance(Context context) {
    if (null == instance) {
      instance = new ColourPalette(context);
    }
    return instance;
  }

  private WearColor parseEntry(String line) {
    WearColor found = null;
    Scanner scanner = new Scanner(line);
    scanner.useDelimiter(";");
    if (scanner.hasNext()) {
      found = parseColour(scanner.next());
    }
    return found;
  }

  private WearColor parseColour(String entry) {
    String[] bits = entry.split(",");
    String name = bits[0];
    String value = bits[1];
    return new WearColor(name, value);
  }

  public WearColor pickSeededColour() {
    return (WearColor) colours.get(pickSeededIndex());
  }

  public int pickSeededIndex() {
    Random rand = new Random();
    // Calls within the same millisecond get the same seed and so the same index.
    rand.setSeed(System.currentTimeMillis());
    return rand.nextInt(colours.size());
  }

  public WearColor pickRandomColour() {
    return (WearColor) colours.get(pickRandomIndex());
  }

  public int pickRandomIndex() {
    // nextInt throws IllegalArgumentException when the list is empty, as in pickSeededIndex.
    return new Random().nextInt(colours.size());
  }
}
