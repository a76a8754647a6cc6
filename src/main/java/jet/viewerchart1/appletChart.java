/*
 * Applet that builds a ChartPanel from page parameters, installs it as the content pane and
 * forwards the mouse click, press, release, drag and move events it receives to that panel.
 */
package jet.viewerchart1;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JApplet;

public class appletChart extends JApplet implements MouseListener, MouseMotionListener {
  /**
   * Created in init, so it is null until init runs and the forwarding handlers depend on init
   * having run first.
   */
  private ChartPanel chartPanel;
  public appletChart() {
    addMouseListener(this);
    addMouseMotionListener(this);
    repaint();
  }

  public void init() {
    chartPanel = new ChartPanel();
    chartPanel.init(getParameter("chartValue"));
    // Any exception from either drilldown setter is swallowed, so the panel is still installed
    // when these parameters are rejected.
    try {
      chartPanel.setDrilldownPrefix(getParameter("DrilldownPrefix"));
    } catch (Exception e) {
    }
    try {
      chartPanel.setDrilldownMap(getParameter("DrillDownMap"));
    } catch (Exception e) {
    }
    this.setContentPane(chartPanel);
    this.setVisible(true);
  }

  public void mouseClicked(MouseEvent event) {
    chartPanel.mouseClicked(event);
  }

  /**
   * Enter and exit events are not forwarded to the panel.
   */
  public void mouseEntered(MouseEvent event) {

  }

  public void mouseExited(MouseEvent event) {

  }

  public void mousePressed(MouseEvent event) {
    chartPanel.mousePressed(event);
  }

  public void mouseReleased(MouseEvent event) {
    chartPanel.mouseReleased(event);
  }

  public void mouseDragged(MouseEvent event){
    chartPanel.mouseDragged(event);
  }

  public void mouseMoved(MouseEvent event){
    chartPanel.mouseMoved(event);
  }

}
