/*
 * JUnit tests that launch the application through Te.main, locate its frame by title, and drive
 * the Te component directly through the old AWT event methods (action, handleEvent, mouseDrag,
 * mouseUp). Each test then checks the state this leaves behind: unit conversion, axis scaling,
 * slider labels, computed temperature and the drag readout. A fresh frame is built before each
 * test and disposed after it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Needs a display (Xvfb): an AWT applet cannot be created headless.
class TeTest
{
  JFrame frame;
  Te te;

  @BeforeEach
  void start()
  {
    // Frame.getFrames also returns frames disposed by earlier tests, so only a displayable frame
    // with the expected title is taken.
    Te.main(new String[0]);
    for(Frame f : Frame.getFrames())
      if(f.isDisplayable() && "RBM Application".equals(f.getTitle()))
        frame = (JFrame)f;
    // Assumes the Te component is the first child of the content pane; otherwise the cast fails.
    te = (Te)frame.getContentPane().getComponent(0);
  }

  @AfterEach
  void stop()
  {
    // Disposing makes the frame non-displayable, so the lookup in the next test skips it.
    frame.dispose();
  }

  void check(Object box)
  {
    // A true result means the checkbox event was handled.
    assertTrue(te.action(new Event(box, Event.ACTION_EVENT, null), null));
  }

  void scroll(java.awt.Scrollbar bar, int value)
  {
    // The value is set before the event is sent, because the handler reads it from the scrollbar.
    bar.setValue(value);
    assertTrue(te.handleEvent(new Event(bar, Event.SCROLL_ABSOLUTE, null)));
  }

  @Test
  void startShowsControlsAndPlot()
  {
    assertTrue(frame.isShowing());
    assertTrue(te.tFCheck.getWidth() > 0 && te.myDist.getWidth() > 0 && te.sLabel.getHeight() > 0);
    BufferedImage image = new BufferedImage(1024, 768, BufferedImage.TYPE_INT_RGB);
    te.paint(image.getGraphics());
    // paint leaves the experimental planet computed last: its point is magenta.
    int x = (int)te.xLoc + te.XOFF;
    int y = te.yAdjust((int)te.yLoc);
    assertEquals(Color.magenta.getRGB(), image.getRGB(x, y));
  }

  @Test
  void unitsSwitchThroughTheirCheckboxes()
  {
    // Expected strings match whole-number Kelvin, Fahrenheit and Celsius readings of the same
    // temperatures.
    assertEquals("300", te.getTUnits(300));
    assertSame(te.tUnits, te.tFCheck.getCheckboxGroup());
    assertSame(te.tKCheck.getParent(), te.tFCheck.getParent());
    check(te.tFCheck);
    assertEquals("80", te.getTUnits(300));
    assertEquals("-279", te.getTUnits(100));
    check(te.tCCheck);
    assertEquals("27", te.getTUnits(300));
    check(te.tKCheck);
    assertEquals("300", te.getTUnits(300));
  }

  @Test
  void xAxisSwitchesScale()
  {
    // On the linear axis, 150 maps to 18.75, which is 150 / 8.
    assertEquals(18.75, te.doXScale(150), 1e-9);
    check(te.xLogCheck);
    assertEquals(172, te.doXScale(150), 1);
    check(te.xLinCheck);
    assertEquals(18.75, te.doXScale(150), 1e-9);
  }

  @Test
  void yAxisSwitchesScale()
  {
    assertEquals(214, te.doYScale(255), 1);
    check(te.yLogCheck);
    assertEquals(316, te.doYScale(255), 1);
    check(te.yLinCheck);
    assertEquals(214, te.doYScale(255), 1);
  }

  @Test
  void distanceSliderMovesExperimentalPlanet()
  {
    scroll(te.myDist, 60);
    assertEquals(300F, te.dist[te.MYPLANET]);
    assertEquals("Расстояние = 3.0", te.dLabel.getText());
    // A scroll event that leaves the value unchanged does nothing.
    te.dLabel.setText("");
    scroll(te.myDist, 60);
    assertEquals("", te.dLabel.getText());
  }

  @Test
  void albedoSliderSetsFraction()
  {
    scroll(te.myAlbedo, 30);
    assertEquals(0.3F, te.albedo[te.MYPLANET], 1e-6);
    assertEquals("Альбедо = 0.30", te.aLabel.getText());
  }

  @Test
  void solarConstantSliderChangesFlux()
  {
    te.compute(2);
    assertEquals(255, te.te, 1);
    // With the default constant the result is about 255; after the slider is set to 1500 it is
    // about 261.
    scroll(te.mySolarConst, 1500);
    assertEquals("Солнечная постоянная = 1500 ", te.sLabel.getText());
    te.compute(2);
    assertEquals(261, te.te, 1);
  }

  @Test
  void readoutFollowsDragInsidePlot()
  {
    // Row 301 lies inside the plot and row 100 lies outside it; releasing the mouse hides the
    // readout.
    te.mouseDrag(null, 400, 301);
    assertTrue(te.showReadout);
    assertEquals("21.6", te.getXValue(te.readoutX));
    assertEquals("324", te.getYValue(te.readoutY));
    te.mouseDrag(null, 400, 100);
    assertFalse(te.showReadout);
    te.mouseDrag(null, 400, 301);
    te.mouseUp(null, 400, 301);
    assertFalse(te.showReadout);
  }
}
