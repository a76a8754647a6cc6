/*
 * Paints a motion-playback control strip: a play button at the left, a horizontal track with a
 * marker and a caption, optional Bubble and Lines check boxes near the right edge, and a Slow–Fast
 * speed ramp whose thumb follows the motion speed. Setters store the bounds, flags, speed and
 * caption, and paint reads them on every call, drawing nothing until bounds are set. Only the
 * bounds' width and height are read, so every shape is placed relative to the graphics origin. The
 * inherited search and shape methods return null or 0, so the control answers no hit tests.
 */
package chart.chart2d;

import chart.graphics.ChartColorPattern;
import chart.graphics.ChartGradientPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartShading;
import chart.graphics.ChartTextStyle;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class Chart2DMotionControl extends Chart2DObject {
    public static final String MOTION_SLOW_TEXT = "Slow";
    public static final String MOTION_FAST_TEXT = "Fast";

    /**
     * The play button is a 37×37 square drawn 10 pixels below the top; the slider track is centred
     * vertically on it and starts this width plus MOTION_COMPONENT_GAP to the right.
     */
    public static final int MOTION_PLAYBUTTON_HEIGHT = 37;
    public static final int MOTION_PLAYBUTTON_WIDTH = 37;
    public static final int MOTION_HEIGHT = 57;
    
    public static final int MOTION_TEXT_GAP = 5;//between text and shape
    public static final int MOTION_COMPONENT_GAP = 10;//between no relative component
    
    public static final int MOTION_SPEED_WIDTH = 42;
    public static final int MOTION_SPEED_HEIGHT = 15;//height
    
    public static final ChartColorPattern MOTION_PLAYBUTTON_BG = new ChartColorPattern(new Color( 232 , 232 , 232 ));
    public static final ChartColorPattern MOTION_PLAYBUTTON_FG = new ChartColorPattern(new Color( 76 , 76 , 76 ));
    public static final ChartColorPattern MOTION_SHAPE_BORDER = new ChartColorPattern(new Color( 127 , 127 , 127 ));
    
    /**
     * When true, paint also draws the two check boxes, the speed ramp moves left to make room for
     * them, and the track becomes shorter.
     */
    private boolean showChoice = false;//is show motion choice
    private boolean showBubbleChoice = false;
    private boolean showLineChoice = false;
    /**
     * Position of the speed ramp's thumb; painting clamps it to 2..35, so the default of 50 draws
     * the thumb at the fast end.
     */
    private int motionSpeed = 50;
    /**
     * Only the width and height are read; while null, paint draws nothing.
     */
    Rectangle bounds = null;//the bounds for motion control

    /**
     * Caption drawn just above the track's left end; a null caption is skipped.
     */
    String sliderText = "";
    
    /**
     * @param page
     */
    public Chart2DMotionControl( Chart2DPaper page ) {
        // No data or properties are passed to the base object; the control needs only the page.
        super(null, page, null);
    }

    public void setBounds( Rectangle r ){
        this.bounds = r ;
    }

    public Rectangle getBounds(){
        return this.bounds ;
    }

    /**
     * @see chart.chart2d.Chart2DObject#getStaticHintLocation()
     */
    float[][] getStaticHintLocation() {
        return null;
    }

    /**
     * @see chart.chart2d.Chart2DObject#getItemShapes()
     */
    Shape[][] getItemShapes() {
        return null;
    }

    /**
     * @see chart.chart2d.Chart2DObject#getShapeBySeries(int)
     */
    public Shape getShapeBySeries(int series) {
        return null;
    }

    /**
     * @see chart.chart2d.Chart2DObject#getShapeByItem(int, int)
     */
    public Shape getShapeByItem(int series, int item) {
        return null;
    }

    /**
     * @see chart.chart2d.Chart2DObject#search(int, int)
     */
    public String[] search(int x, int y) {
        return null;
    }

    /**
     * @see chart.chart2d.Chart2DObject#searchSeries(int, int)
     */
    public int searchSeries(int x, int y) {
        return 0;
    }

    /**
     * Layout is computed inside each draw method from the bounds, so there is nothing to do here.
     */
    public void locate() {
    }

    public void paint( Graphics2D g2d ) {
        if( bounds == null ){
            return;
        }
        
        //first draw a play button
        drawPlayButton( g2d );
        
        //draw a line
        drawSliderTrack( g2d );
        
        //draw choice or not
        if( showChoice ){
            drawChoices( g2d );
        }
        
        // The ramp's x position depends on showChoice, so that it sits clear of the spot where
        // drawChoices starts.
        drawSpeedSlider( g2d );
    }

    private void drawSpeedSlider( Graphics2D g2d ) {
        float gapX = 5;
        float x;
        
        if( showChoice ){
            // The ramp ends 15 pixels before the check boxes at width - 100 and reserves 92
            // pixels; for example, width 500 gives x = 293.
            x = ( getBounds().width - 100 ) - 15 - 92 ; 
        }
        else{
            // Without check boxes, the ramp is placed 92 pixels from the right edge.
            x = ( getBounds().width ) - 92 ;
        }
        
        // Vertical middle of the bounds, from integer division; both texts are drawn at y + 5, the
        // same line as the ramp's bottom edge.
        float y = getBounds().height / 2;
        
        //draw "Slow"
        ChartTextStyle tt = new ChartTextStyle(
                Font.SANS_SERIF , 9, 0);
        tt.setFontColor(new ChartColorPattern(new Color(0, 0, 0))); 
        ChartColorPattern c = new ChartColorPattern(new Color(182, 182, 182));
        ChartPenStyle ps = new ChartPenStyle( c );
        ps.setPenWidth( 1 );
        tt.drawText(g2d, "Slow", x, y + 5);
        // Advances past the measured Slow text so the ramp follows it.
        x = x + ( float )tt.getDimension( "Slow" ).getWidth() ;

        GeneralPath gp = new GeneralPath( );
        // Right triangle 42 wide and 10 tall, rising toward the fast end.
        gp.moveTo( x + gapX , y + 5 );
        gp.lineTo( x + gapX + 42, y + 5 );
        gp.lineTo( x + gapX + 42 , y + 5 - 10 );
        gp.closePath();

        c = new ChartColorPattern( new Color( 231 , 231 , 231 ) );
        c.fill( g2d , gp ) ;
        ps.draw( g2d , gp ) ;

        //get the slider thumb position
        int speed = motionSpeed < 2 ? 2 : motionSpeed > 35 ? 35 : motionSpeed ;
        // Integer arithmetic maps a clamped speed s to the offset s*36/35, so 2 gives 2 and 35
        // gives 36, which puts the 6-wide thumb flush with the ramp's right end at 42.
        float thumbX = x + gapX + ( speed * ( 42 - 6 ) / 35 );
        RoundRectangle2D.Float rt = new RoundRectangle2D.Float( thumbX , y + 5 - 9 , 6 , 12 , 4 , 4 );
        ChartColorPattern base = new ChartColorPattern( new Color( 242 , 242 , 242 ) );
        // The thumb is filled with a gradient between two shades derived from one base colour, the
        // same fill as the track marker.
        c = ( ChartColorPattern )ChartShading.HighLightPattern( base , 10 );
        ChartColorPattern gc1 = ( ChartColorPattern )ChartShading.HighLightPattern( base , -30 );
        ChartGradientPattern gp1 = new ChartGradientPattern( 1 , false ,
                c , new Point2D.Float( 0.5f , 0.3f ) ,
                gc1 , new Point2D.Float( 0.5f , 0.8f ) );
        gp1.fill( g2d , rt );
        ps.draw( g2d , rt );

        // Skips the ramp width plus a 5-pixel gap; the draw call adds another gapX before the Fast
        // text.
        x = x + 42 + 5;
        tt = new ChartTextStyle( Font.SANS_SERIF , 10 , Font.PLAIN );
        tt.setFontColor( new ChartColorPattern( new Color( 0 , 0 , 0 ) ) );
        tt.drawText( g2d, "Fast" , x + gapX , y + 5 );
    }
    
    private void drawChoices( Graphics2D g2d ) {
        float deltaX = 10;
        float gapX = 5;
        
        // The check boxes start 100 pixels from the right edge, which leaves room for both boxes
        // and their texts.
        float x = ( getBounds().width - 100 ) ;
        float y = getBounds().height / 2 ;
        ChartTextStyle tt = new ChartTextStyle(
                Font.SANS_SERIF , 10, 0);
        tt.setFontColor(new ChartColorPattern(new Color(0, 0, 0)));
        ChartColorPattern c = new ChartColorPattern(new Color(124, 124, 124));
        ChartPenStyle ps = new ChartPenStyle( c );
        ps.setPenWidth( 1 );
        
        //1. draw the bubble
        Rectangle2D.Float r = new Rectangle2D.Float( x , y - 5 , deltaX , deltaX );
        // Bubble box: a 10×10 square centred on the vertical middle, with its text to the right,
        // aligned to the box's bottom.
        ps.draw( g2d , r );
        tt.drawText( g2d , "Bubble" , r.x + gapX + r.width , r.y + r.height );
        
        if( showBubbleChoice ){
            // Check mark polyline inside the box, drawn only when the bubble choice is on, in
            // green with a heavier pen.
            GeneralPath gp = new GeneralPath();
            c = new ChartColorPattern( new Color( 55 , 198 , 55 ) );
            ps = new ChartPenStyle( c );
            ps.setPenWidth( 1.5f );
            gp.moveTo( r.x + 2, r.y + 4 );
            gp.lineTo( r.x + 5, r.y + 8 );
            gp.lineTo( r.x + 9 , r.y + 2  );
            ps.draw( g2d , gp );
        }
        
        //2. draw the lines
        Rectangle2D rtt = tt.getDimension( "Bubble" );
        // The Lines box follows the measured Bubble text, so a different font or text width moves
        // it along with the text.
        x = r.x + r.width + gapX + ( float )rtt.getWidth() + gapX;
        r = new Rectangle2D.Float( x , y - 5 , deltaX , deltaX );
        // The pen is rebuilt because the bubble check mark may have replaced it with the green
        // one.
        c = new ChartColorPattern(new Color(124, 124, 124));
        ps = new ChartPenStyle( c );
        ps.setPenWidth( 1 );
        ps.draw( g2d , r );
        
        if( showLineChoice ){
            GeneralPath gp = new GeneralPath();
            c = new ChartColorPattern( new Color( 55 , 198 , 55 ) );
            ps = new ChartPenStyle( c );
            ps.setPenWidth( 1.5f );
            gp.moveTo( r.x + 2, r.y + 4 );
            gp.lineTo( r.x + 5, r.y + 8 );
            gp.lineTo( r.x + 9 , r.y + 2  );
            ps.draw( g2d , gp );
        }
        
        //3. draw the lines text
        tt = new ChartTextStyle( Font.SANS_SERIF , 10 , Font.PLAIN );
        tt.setFontColor( new ChartColorPattern( new Color( 0 , 0 , 0 ) ) );
        tt.drawText( g2d, "Lines" , r.x + gapX + r.width , r.y + r.height );
    }

    private void drawSliderTrack( Graphics2D g2d ) {
        float deltaX = 10;
        //vertical middle of the play button
        float gapY = 10 + MOTION_PLAYBUTTON_HEIGHT / 2;
        
        // The track starts to the right of the play button; its y of 28 is the button's vertical
        // middle, computed as 10 + 37/2 with integer division.
        float x = MOTION_PLAYBUTTON_WIDTH + MOTION_COMPONENT_GAP;
        float y = gapY ;
        float w = ( float )getBounds().getWidth();
        
        
        // For width 500 the track is 356 wide without choices and 241 with them; a zero or
        // negative result falls back to 10 pixels.
        float wDstance = computeTrackWidth(showChoice, w);
        
        wDstance = wDstance > 0 ? wDstance : deltaX ;
        
        // A 3-pixel light band with a 1-pixel darker line along its top edge.
        Rectangle2D.Float r = new Rectangle2D.Float( x , y , wDstance , 3 );
        //first fill the lines in the track
        ChartColorPattern c = new ChartColorPattern( new Color( 230 , 230 , 230 ) );
        ChartColorPattern c2 = new ChartColorPattern( new Color( 167 , 167 , 167 ) );
        c.fill( g2d, r );
        
        r = new Rectangle2D.Float( x , y , wDstance , 1 );
        c2.fill( g2d, r );
        
        //create a slider
        GeneralPath gp = new GeneralPath( );
        // Downward-pointing marker at the track's left end; it is always drawn there, whatever the
        // speed or caption.
        gp.moveTo( x , y - 5 );
        gp.lineTo( x + 6, y - 5 );
        gp.lineTo( x + 6 , y + 5 );
        gp.lineTo( x + 3 , y + 5 + 3);
        gp.lineTo( x  , y + 5 );
        gp.closePath();
        
        ChartColorPattern base = new ChartColorPattern( new Color( 242 , 242 , 242 ) );
        c = ( ChartColorPattern )ChartShading.HighLightPattern( base , 10 );
        ChartColorPattern gc1 = ( ChartColorPattern )ChartShading.HighLightPattern( base , -30 );
        ChartGradientPattern gp1 = new ChartGradientPattern( 1 , false ,
                c , new Point2D.Float( 0.5f , 0.3f ) ,
                gc1 , new Point2D.Float( 0.5f , 0.8f ) );
        gp1.fill( g2d , gp );
        c2 = new ChartColorPattern( new Color( 182 , 182 , 182 ) );
        ChartPenStyle ps = new ChartPenStyle( c2 );
        ps.setPenWidth( 1 );
        ps.draw( g2d , gp );

        //draw the slider text
        if( sliderText != null ){
            ChartTextStyle tt = new ChartTextStyle(
                    Font.SANS_SERIF , 10, 0);
            tt.setFontColor(new ChartColorPattern(new Color(0, 0, 0)));
            // The caption is drawn 10 pixels above the track, starting at its left end.
            tt.drawText(g2d, this.sliderText , x, y - 10);
        }

    }

    private void drawPlayButton( Graphics2D g2d ) {
        float x = 0;
        float y = 10;
        RoundRectangle2D.Float r = new RoundRectangle2D.Float( x , y ,
                MOTION_PLAYBUTTON_WIDTH , MOTION_PLAYBUTTON_HEIGHT , 4 , 4 );
        ChartColorPattern c = MOTION_PLAYBUTTON_BG ;
        // The button fill is a vertical gradient between two shades derived from the background
        // constant.
        c = ( ChartColorPattern )ChartShading.HighLightPattern( c , 40 );
        ChartColorPattern gc1 = ( ChartColorPattern )ChartShading.HighLightPattern(
                MOTION_PLAYBUTTON_BG , 0 );
        
        ChartGradientPattern gp = new ChartGradientPattern(
                1 , true , c ,
                new Point2D.Float( 0.5f , 0.52f ) , gc1 , new Point2D.Float( 0.5f , 0.04f ) );
        gp.fill( g2d , r );
        
        //set a stroke for r-rectangle
        ChartColorPattern c2 = new ChartColorPattern( new Color( 182 , 182 , 182 ) );
        ChartPenStyle ps = new ChartPenStyle( c2 );
        ps.setPenWidth( 1 );
        ps.draw( g2d , r );
        
        
        //create a triangle shape
        GeneralPath gp2 = new GeneralPath();
        // Play triangle pointing right, with its tip at (28, 28), the button's vertical middle.
        gp2.moveTo( x + 11, y + 11 );
        gp2.lineTo( x + 11 , y + MOTION_PLAYBUTTON_WIDTH - 9 );
        gp2.lineTo( x + MOTION_PLAYBUTTON_WIDTH - 9  , y + MOTION_PLAYBUTTON_WIDTH / 2 );
        gp2.lineTo( x + 11  , y + 9 );
        gp2.closePath();
        
        //fill the triangle shape
        MOTION_PLAYBUTTON_FG.fill( g2d , gp2 );
    }
    
    /**
     * compute the track's width
     * 
     * @param showChoice2
     * @param w
     * 
     */
    private float computeTrackWidth( boolean showChoice2, float w ) {
        if( showChoice2 ){
            // The width left for the track after the space reserved for the speed ramp, plus the
            // check boxes when they are shown; the caller replaces non-positive results.
            return ( w - 259 );
        }
        else{
            return ( w - 144 ); 
        }
    }
    
    /**
     * set the choice is show or not .
     * 
     * @param show
     */
    public void setIsShowChoice( boolean show ){
        // Controls the track width and the ramp position as well as whether the check boxes
        // appear.
        showChoice = show ;
    }
    
    /**
     * set the bubbleChoice
     * 
     * @param show
     */
    public void setIsShowBubbleChoice( boolean show ){
        this.showBubbleChoice = show ;
    }
    
    /**
     * set the line choice is shown or not
     * 
     * @param showChoice2
     */
    public void setIsShowLineChoice( boolean showChoice2 ){
        this.showLineChoice = showChoice2 ;
    }
    
    /**
     * set the motion speed
     * 
     * @param motionSpeed
     */
    public void setMotionSpeed( int motionSpeed ){
        // Not clamped here; drawSpeedSlider clamps the value to 2..35 when painting.
        this.motionSpeed = motionSpeed ;
    }

    public void setSliderText( String sliderText2 ){
        this.sliderText = sliderText2 ;
    }
    
    /**
     * @see chart.chart2d.Chart2DObject#searchLinkInfo(int, int)
     */
    public int[] searchLinkInfo( int x , int y ){
        return null ;
    }
}
