package MDS.GUI.Nodes;

import com.nwoods.jgo.JGoArea;

import java.awt.Color;

/**
 * A label that alternates between two color pairs every 250 ms while blinking is on; when it is
 * off, it is repainted in the non-blinking colors on every tick.
 */
public class MapNodeBlinkingLabel extends MapNodeLabel {

  /**
   * Volatile so that start and stop calls from other threads are seen by the blinking thread.
   */
  volatile boolean run = false;

  Color blinkingColor1 = Color.GREEN;
  Color blinkingTextColor1 = Color.WHITE;
  Color blinkingColor2 = Color.WHITE;
  Color blinkingTextColor2 = Color.GREEN;

  Color nonBlinkingColor = Color.WHITE;
  Color nonBlinkingTextColor = Color.WHITE;

  BlinkingThread t;

  public MapNodeBlinkingLabel() {
    super();
    // Each label starts its own thread, which loops for as long as the program runs, even when
    // blinking is off.
    t = new BlinkingThread();
    t.start();
  }
  public MapNodeBlinkingLabel(String text, JGoArea parent) {
    super(text, parent);
    t = new BlinkingThread();
    t.start();
  }

  /**
   * Sets the background and text color when blinking.
   **/
  public void setBlinkingColor1(Color background, Color text) {
    blinkingColor1 = background;
    blinkingTextColor1 = text;
  }

  /**
   * Sets the background and text color when blinking.
   **/
  public void setBlinkingColor2(Color background, Color text) {
    blinkingColor2 = background;
    blinkingTextColor2 = text;
  }

 public void start() {
  run = true;
 }

 public void stop() {
  run = false;
 }

 // inner class

 class BlinkingThread extends Thread {

  BlinkingThread() {
   // the label's thread does not keep the program running
   setDaemon(true);
  }

  @Override
  public void run() {

   while (true) {
    if (run) {
     // Compares by reference against the stored Color object, so the toggle depends on getBkColor
     // returning the same instance that was set.
     if (getBkColor() == blinkingColor1) {
      setBkColor(blinkingColor2);
      setTextColor(blinkingTextColor2);
     } else {
      setBkColor(blinkingColor1);
      setTextColor(blinkingTextColor1);
     }
    } else {
     setBkColor(nonBlinkingColor);
     setTextColor(nonBlinkingTextColor);
    }
    try {
     sleep(250);
    } catch (InterruptedException ex) {
    }
   }

  }
 }

}
