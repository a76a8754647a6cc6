package chart.chart2d;

import chart.ChartComponent;
import chart.ChartPlatform;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The strip of a motion chart below the paper that holds its Chart2DMotionControl (play button,
 * slider, choices and speed); ChartPlatform adds it as a child and sets its bounds.
 */
public class Chart2DMotionPanel extends ChartComponent {
	private Chart2DMotionControl control;

	public Chart2DMotionPanel(ChartPlatform platform, Chart2DPaper paper) {
		control = new Chart2DMotionControl(paper);
	}

	public Chart2DMotionControl getMotionControl() {
		return control;
	}

	/**
	 * The control draws from 0, 0 of the panel, over the panel's size.
	 */
	@Override
	public void setBounds(Rectangle r) {
		super.setBounds(r);
		control.setBounds(new Rectangle(0, 0, r.width, r.height));
	}

	@Override
	public void init() {
	}

	@Override
	public void locate() {
		control.locate();
	}

	@Override
	public void paint(Graphics2D g) {
		control.paint(g);
	}
}
