/*
 * Plots each planet's equilibrium temperature against its distance from the Sun. Each axis can be
 * linear or logarithmic, and temperatures can be shown in kelvin, Fahrenheit or Celsius. The last
 * entry of the parallel dist, albedo and planets arrays is a user-controlled body whose distance
 * and albedo come from sliders, while a third slider sets the solar constant for every body. Each
 * control event updates a field and calls update, which redraws the whole chart through paint
 * using compute and the doXScale, doYScale and yAdjust mappings. Dragging inside the plot shows
 * the value under the cursor, found by inverting those mappings in getXValue and getYValue.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;

import javax.swing.JFrame;

public class Te extends Applet
{
  /**
   * Distances share one scale on which Earth is 150. The last entry starts at 410, matching the
   * initial myD, and is overwritten by the distance slider.
   */
  float dist[] = {58.0F, 108.0F, 150.0F, 228.0F, 778.0F, 1430.0F, 2870.0F, 4500.0F, 5900.0F, 410.0F};
  /**
   * The last entry starts at 0.87, matching the initial myA of 87, and is overwritten by the
   * albedo slider.
   */
  float albedo[] = {0.058F, 0.71F, 0.3F, 0.16F, 0.34F, 0.34F, 0.34F, 0.29F, 0.4F, 0.87F};
  String planets[] = {"Меркурий", "Венера", "Земля", "Марс", "Юпитер", "Сатурн", "Уран", "Нептун", "Плутон", "Эксперимент"};
  /**
   * S, te, xLoc and yLoc are outputs of compute, read by paint right after each call, so they only
   * hold the values for the body computed most recently.
   */
  double S;
  double te;
  double xScale;
  double xMax;
  double xMin;
  double yScale;
  double yMax;
  double yMin;
  double dMax;
  double dMin;
  double tMax;
  double tMin;
  double xLoc;
  double yLoc;
  int xOld;
  int yOld;
  /**
   * Plot area size in pixels; XOFF is the left edge of the plot, and YOFF plus 30 is the gap above
   * it (see yAdjust).
   */
  int WIDTH;
  int HEIGHT;
  int XOFF;
  int YOFF;
  /**
   * Temperature unit selector: 0 is kelvin, 1 is Fahrenheit, 2 is Celsius. It defaults to 0,
   * matching the initially selected tKCheck.
   */
  int units;
  int MYPLANET;
  boolean isXLinear;
  boolean isYLinear;
  Checkbox xLinCheck;
  Checkbox xLogCheck;
  Checkbox yLinCheck;
  Checkbox yLogCheck;
  Checkbox tKCheck;
  Checkbox tFCheck;
  Checkbox tCCheck;
  CheckboxGroup xAxis;
  CheckboxGroup yAxis;
  CheckboxGroup tUnits;
  Font readoutFont;
  boolean showReadout;
  int readoutX;
  int readoutY;
  Scrollbar myDist;
  Scrollbar myAlbedo;
  Scrollbar mySolarConst;
  int myD;
  int myA;
  int myS;
  Label dLabel;
  Label aLabel;
  Label sLabel;
  /**
   * Graphics obtained once in init and reused by every update call from the event handlers.
   */
  Graphics gr;

  public Te()
  {
    dMax = 6000.0D;
    dMin = 0.0D;
    // Linear temperature axis range in kelvin.
    tMax = 450D;
    tMin = 30D;
    showReadout = false;
    WIDTH = 750;
    HEIGHT = 400;
    XOFF = 130;
    YOFF = 150;
  }

  public void init()
  {
    // Log-axis bounds are natural logs. The x axis starts at 50 rather than dMin because log(0) is
    // undefined.
    xMax = Math.log(dMax);
    xMin = Math.log(50D);
    yMax = Math.log(tMax);
    yMin = Math.log(tMin);
    xOld = 0;
    yOld = 0;
    // The user-controlled body is always the last array entry.
    MYPLANET = planets.length - 1;
    isXLinear = true;
    isYLinear = true;
    xLinCheck = new Checkbox("Линейный");
    xLogCheck = new Checkbox("Логарифмический");
    yLinCheck = new Checkbox("Линейный");
    yLogCheck = new Checkbox("Логарифмический");
    tKCheck = new Checkbox("К");
    tFCheck = new Checkbox("F");
    tCCheck = new Checkbox("C");
    xAxis = new CheckboxGroup();
    xLinCheck.setCheckboxGroup(xAxis);
    xLogCheck.setCheckboxGroup(xAxis);
    xAxis.setCurrent(xLinCheck);
    yAxis = new CheckboxGroup();
    yLinCheck.setCheckboxGroup(yAxis);
    yLogCheck.setCheckboxGroup(yAxis);
    yAxis.setCurrent(yLinCheck);
    tUnits = new CheckboxGroup();
    tKCheck.setCheckboxGroup(tUnits);
    tFCheck.setCheckboxGroup(tUnits);
    tCCheck.setCheckboxGroup(tUnits);
    tUnits.setCurrent(tKCheck);
    Panel panel = new Panel();
    Panel unitsPanel = new Panel();
    unitsPanel.setLayout(new GridLayout(2, 1, 1, 1));
    panel.setLayout(new GridLayout(1, 3, 1, 1));
    Label label = new Label("Единицы температуры", Label.LEFT);
    label.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
    unitsPanel.add(label);
    panel.add(tKCheck);
    panel.add(tFCheck);
    panel.add(tCCheck);
    unitsPanel.add(panel);
    add(unitsPanel);
    add(new Label("    "));
    Panel panel1 = new Panel();
    panel1.setLayout(new GridLayout(3, 1, 1, 1));
    Label label1 = new Label("Вид оси X", Label.LEFT);
    label1.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
    panel1.add(label1);
    panel1.add(xLinCheck);
    panel1.add(xLogCheck);
    add(panel1);
    Panel panel2 = new Panel();
    panel2.setLayout(new GridLayout(3, 1, 1, 1));
    Label label2 = new Label("Вид оси Y", Label.LEFT);
    label2.setFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 12));
    panel2.add(label2);
    panel2.add(yLinCheck);
    panel2.add(yLogCheck);
    add(panel2);
    add(new Label("    "));
    myD = 410;
    dLabel = new Label("Расстояние = 1.00");
    // The slider works in steps of 5 distance units. With myD = 410 it starts at 82, and its range
    // runs from 1 to 6000 / 5 = 1200; handleEvent multiplies the value back by 5.
    myDist = new Scrollbar(Scrollbar.HORIZONTAL, myD / 5, 10, (int)dMin / 5 + 1, (int)dMax / 5);
    myA = 87;
    aLabel = new Label("Альбедо = .00");
    myAlbedo = new Scrollbar(Scrollbar.HORIZONTAL, myA, 10, 0, 100);
    myS = 1368;
    sLabel = new Label("Солнечная постоянная = ");
    mySolarConst = new Scrollbar(Scrollbar.HORIZONTAL, myS, 100, 1100, 1700);
    setLabels();
    Panel panel3 = new Panel();
    panel3.setLayout(new BorderLayout());
    panel3.add("North", dLabel);
    panel3.add("South", myDist);
    Panel panel4 = new Panel();
    panel4.setLayout(new BorderLayout());
    panel4.add("North", aLabel);
    panel4.add("South", myAlbedo);
    Panel panel5 = new Panel();
    panel5.setLayout(new BorderLayout());
    panel5.add("North", sLabel);
    panel5.add("South", mySolarConst);
    Panel panel6 = new Panel();
    panel6.setLayout(new GridLayout(3, 1, 5, 5));
    panel6.add(panel3);
    panel6.add(panel4);
    panel6.add(panel5);
    add(panel6);
    readoutFont = new Font("sansserif", Font.BOLD, 16);
    readoutX = 0;
    readoutY = 0;
    // The chart is drawn once immediately through the cached Graphics; later redraws go through
    // update(gr).
    show();
    gr = getGraphics();
    paint(gr);
  }

  public boolean handleEvent(Event event)
  {
    if(event.target == myDist)
    {
      int distValue = myDist.getValue();
      // Returning early when the value is unchanged skips a full repaint.
      if(distValue * 5 == myD)
        return true;
      myD = distValue * 5;
      setLabels();
      // Only the user-controlled body's distance changes; the other planets keep their table
      // values.
      dist[MYPLANET] = myD;
      update(gr);
      return true;
    }
    if(event.target == myAlbedo)
    {
      int albedoValue = myAlbedo.getValue();
      if(albedoValue == myA)
        return true;
      myA = albedoValue;
      setLabels();
      albedo[MYPLANET] = myA / 100F;
      update(gr);
      return true;
    }
    if(event.target == mySolarConst)
    {
      int solarValue = mySolarConst.getValue();
      // No array changes here, because compute reads myS directly, so the new solar constant moves
      // every planet.
      if(solarValue == myS)
        return true;
      myS = solarValue;
      setLabels();
      update(gr);
      return true;
    } else
    {
      return super.handleEvent(event);
    }
  }

  public boolean action(Event event, Object obj)
  {
    if(event.target == xLinCheck)
    {
      isXLinear = true;
      update(gr);
      return true;
    }
    if(event.target == xLogCheck)
    {
      isXLinear = false;
      update(gr);
      return true;
    }
    if(event.target == yLinCheck)
    {
      isYLinear = true;
      update(gr);
      return true;
    }
    if(event.target == yLogCheck)
    {
      isYLinear = false;
      update(gr);
      return true;
    }
    if(event.target == tKCheck)
    {
      units = 0;
      update(gr);
      return true;
    }
    if(event.target == tFCheck)
    {
      units = 1;
      update(gr);
      return true;
    }
    if(event.target == tCCheck)
    {
      units = 2;
      update(gr);
      return true;
    } else
    {
      return super.action(event, obj);
    }
  }

  public boolean mouseDrag(Event event, int x, int y)
  {
    // The pointer y is shifted up one pixel before the bounds test and before it is stored for the
    // readout.
    y--;
    // The bounds are the plot rectangle: x from 130 to 880, and y from yAdjust(400) = 180 to
    // yAdjust(0) = 580.
    if(x >= XOFF && x <= XOFF + WIDTH && y >= yAdjust(HEIGHT) && y <= yAdjust(0))
    {
      showReadout = true;
      readoutX = x;
      readoutY = y;
      repaint();
      return true;
    } else
    {
      showReadout = false;
      repaint();
      return true;
    }
  }

  public boolean mouseUp(Event event, int x, int y)
  {
    showReadout = false;
    repaint();
    return true;
  }

  public void setLabels()
  {
    // The padding keeps substring(0, 3) and substring(0, 4) in range for short values: myA = 10
    // gives "0.1000", shown as "0.10".
    String distText = String.valueOf(myD / 100F) + "0000";
    String albedoText = String.valueOf(myA / 100F) + "000";
    String solarText = String.valueOf(myS) + " ";
    dLabel.setText("Расстояние = " + distText.substring(0, 3));
    aLabel.setText("Альбедо = " + albedoText.substring(0, 4));
    sLabel.setText("Солнечная постоянная = " + solarText);
  }

  /**
   * The incoming flux scales with the inverse square of the distance relative to Earth's. For
   * Earth, S = 1368 and albedo is 0.3, so te = (1368 × 0.7 / 2.268E-07)^0.25 ≈ 255 K.
   */
  public void compute(int planet)
  {
    S = myS * Math.pow(dist[2] / dist[planet], 2D);
    te = Math.pow((S * (1.0F - albedo[planet])) / 2.268E-07F, 0.25D);
    xLoc = doXScale(dist[planet]);
    yLoc = doYScale(te);
  }

  /**
   * Inverts doXScale for a screen x and formats the result in hundreds of distance units with one
   * decimal. For example, a linear axis at XOFF + 375 gives 3000, plus 5 is 3005, shown as "30.0".
   */
  public String getXValue(int x)
  {
    x -= XOFF;
    double value = 0.0D;
    if(isXLinear)
      value = dMin + ((dMax - dMin) * x) / WIDTH;
    else
      value = Math.exp(xMin + ((xMax - xMin) * x) / WIDTH);
    int rounded = (int)value + 5;
    return rounded / 100 + "." + rounded / 10 % 10;
  }

  public String getYValue(int y)
  {
    // Inverts yAdjust: 30 + HEIGHT + YOFF minus the screen y gives the height above the x axis.
    y = (HEIGHT - (y - YOFF)) + 30;
    double value = 0.0D;
    // For example, a height of 200 on the linear axis gives 30 + 420 × 200 / 400 = 240 K.
    if(isYLinear)
      value = tMin + ((tMax - tMin) * y) / HEIGHT;
    else
      value = Math.exp(yMin + ((yMax - yMin) * y) / HEIGHT);
    // The value is truncated to whole kelvin before unit conversion.
    int kelvin = (int)value;
    return getTUnits(kelvin);
  }

  public double doXScale(double d)
  {
    double scaled;
    if(isXLinear)
      scaled = (WIDTH * (d - dMin)) / (dMax - dMin);
    else
      scaled = WIDTH * ((Math.log(d) - xMin) / (xMax - xMin));
    return scaled;
  }

  public double doYScale(double d)
  {
    double scaled;
    if(isYLinear)
      scaled = (HEIGHT * (d - tMin)) / (tMax - tMin);
    else
      scaled = HEIGHT * ((Math.log(d) - yMin) / (yMax - yMin));
    return scaled;
  }

  /**
   * Converts an upward height in plot units into a downward screen y, so 0 maps to the axis at 580
   * and HEIGHT maps to the top at 180.
   */
  public int yAdjust(int y)
  {
    return 30 + HEIGHT - y + YOFF;
  }

  public String getTUnits(int kelvin)
  {
    int converted;
    if(units == 0)
      converted = kelvin;
    else
    if(units == 1)
      converted = 32 + (int)(1.7999999523162842 * (kelvin - 273));
    else
      converted = kelvin - 273;
    return String.valueOf(converted);
  }

  public synchronized void paint(Graphics g)
  {
    // Drawing into an offscreen image and copying it once at the end means the screen never shows
    // a partly drawn chart.
    Image image = createImage(1024, 768);
    Graphics offG = image.getGraphics();
    offG.setColor(Color.black);
    offG.setFont(new Font("Dialog", Font.BOLD, 12));
    offG.drawLine(XOFF, yAdjust(0), WIDTH + XOFF, yAdjust(0));
    offG.drawLine(XOFF, yAdjust(0), XOFF, yAdjust(HEIGHT));
    int fontHeight = offG.getFontMetrics().getHeight();
    int firstTick = 0;
    // The linear y axis labels 100 to 400 K, and the log axis also labels 50 K. Every label is
    // converted to the selected unit.
    if(isYLinear)
      firstTick = 1;
    for(int j = firstTick; j < 5; j++)
    {
      int yPos;
      String s;
      if(j == 0)
      {
        yPos = (int)doYScale(50D);
        s = getTUnits(50);
      } else
      {
        yPos = (int)doYScale(100D * j);
        s = getTUnits(100 * j);
      }
      int tickY = yAdjust(yPos);
      offG.drawLine(XOFF - 5, tickY, XOFF + 5, tickY);
      int labelWidth = offG.getFontMetrics().stringWidth(s);
      offG.drawString(s, (XOFF - labelWidth) - 2, tickY + fontHeight / 2);
    }

    offG.translate(0, 0);
    ((Graphics2D)offG).rotate(-Math.PI / 2);
    offG.drawString("T", -yAdjust(HEIGHT / 2), XOFF - 40);
    ((Graphics2D)offG).rotate(Math.PI / 2);
    offG.translate(0, 0);
    ((Graphics2D)offG).rotate(-Math.PI / 2);
    offG.drawString("равн", -yAdjust(HEIGHT / 2) + fontHeight / 2, XOFF - 40 + offG.getFontMetrics().stringWidth("T"));
    ((Graphics2D)offG).rotate(Math.PI / 2);
    firstTick = 0;
    // The linear x axis starts at k = 4 and labels 1000 to 6000 as "10" to "60". The log axis also
    // marks 50, 100, 250 and 500.
    if(isXLinear)
      firstTick = 4;
    for(int k = firstTick; k < 10; k++)
    {
      int xPos;
      String s1;
      if(k == 0)
      {
        xPos = (int)doXScale(50D);
        s1 = "0.5";
      } else
      if(k == 1)
      {
        xPos = (int)doXScale(100D);
        s1 = "1.0";
      } else
      if(k == 2)
      {
        xPos = (int)doXScale(250D);
        s1 = "2.5";
      } else
      if(k == 3)
      {
        xPos = (int)doXScale(500D);
        s1 = "5.0";
      } else
      {
        xPos = (int)doXScale((k - 3) * 1000D);
        s1 = (k - 3) + "0 ";
      }
      offG.drawLine(XOFF + xPos, yAdjust(0) - 5, XOFF + xPos, yAdjust(0) + 5);
      int labelWidth = offG.getFontMetrics().stringWidth(s1);
      offG.drawString(s1, (XOFF + xPos) - labelWidth / 2, yAdjust(0) + fontHeight + 5);
    }

    offG.drawString("Расстояние от Cолнца (сотни миллионов километров)", XOFF + WIDTH / 3, yAdjust(0) + 3 * fontHeight);
    // The linear axis adds short minor ticks from 100 to 900, labelled only at 1 and 5.
    if(isXLinear)
    {
      for(int l = 1; l < 10; l++)
      {
        int xPos = (int)doXScale(l * 100D);
        offG.drawLine(XOFF + xPos, yAdjust(0) - 5, XOFF + xPos, yAdjust(0));
        if(l == 5 || l == 1)
        {
          String s1 = String.valueOf(l);
          int labelWidth = offG.getFontMetrics().stringWidth(s1);
          offG.drawString(s1, (XOFF + xPos) - labelWidth / 2, yAdjust(0) + fontHeight + 5);
        }
      }

    }
    // Consecutive planets are joined by a line. The first has no predecessor, and the user body is
    // left unconnected; xOld and yOld carry the previous point between iterations.
    for(int l = 0; l < planets.length; l++)
    {
      // Since the user body is last, the magenta colour affects only its dot and labels.
      if(l == MYPLANET)
        offG.setColor(Color.magenta);
      compute(l);
      int px = (int)xLoc;
      int py = yAdjust((int)yLoc);
      if(l != 0 && l != MYPLANET)
        offG.drawLine(xOld + XOFF, yOld, px + XOFF, py);
      xOld = px;
      yOld = py;
      offG.fillOval((px - 3) + XOFF, py - 3, 7, 7);
      offG.drawString(" " + planets[l], px + XOFF + 2, py - 2);
      if(l == MYPLANET)
        offG.drawString(getTUnits((int)te) + "°", (px + XOFF) - 12, py + fontHeight);
    }

    if(showReadout)
    {
      offG.setFont(readoutFont);
      offG.setColor(Color.red);
      offG.drawString("(" + getXValue(readoutX) + " , " + getYValue(readoutY) + ")", readoutX - 30, readoutY - 10);
    }
    g.drawImage(image, 0, 0, this);
  }

  /**
   * Overridden to skip the default background clear, since paint covers the area with an opaque
   * offscreen image.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  //для запуска приложения как окна
  public static void main(String[] args) {
    Te applet = new Te();
    JFrame frame = new JFrame("RBM Application");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(applet);
    frame.setSize(new Dimension(1024, 768));
    // Creating the native peers before init lets getGraphics and createImage in init return usable
    // objects rather than null.
    frame.addNotify();
    applet.init();
    frame.setVisible(true);
  }
}
