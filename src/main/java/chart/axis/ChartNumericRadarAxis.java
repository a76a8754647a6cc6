/*
 * Draws a radar chart's numeric axis as spokes that run from the first entry of the axis point
 * array to each later entry, with value labels, tick marks and optional category labels placed
 * around the outside. The caller supplies the geometry through setAxisPoint and
 * setRadarColumnNamePosition. init turns the category list into labels that all share one text
 * style. locate, which paint runs first, measures each label and offsets it from its anchor
 * according to the spoke's angle. setIsShowRadarColumnName must be called before init, because
 * init builds labels only when that flag is already on.
 */
package chart.axis;

import chart.ChartEnv;
import chart.ChartLabelBase;
import chart.data.ChartDataFilter;
import chart.graphics.ChartTextStyle;
import chart.properties.ChartNumericAxisProperties;
import chart.util.ChartMath;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

public class ChartNumericRadarAxis extends ChartNumericAxis {

    /**
     * Optional; when set, init builds each non-null category's label text through it instead of
     * toString.
     */
    private ChartDataFilter categoryFilter;
    private List categories;
    private ChartTextStyle textStyle;

    //the store label's value
    private ChartLabelBase[] categoryLabels;
    /**
     * Anchor point for each category label, indexed like categories; locateCategoryLabels reads
     * one entry per label, so it needs at least categories.size() entries whenever names are
     * shown.
     */
    private float[][] columnNamePositions;
    private float[][] labelLocations;
    /**
     * Used only for hit testing in searchSelectedAxis; paint draws from axisPoints instead.
     */
    private Line2D.Float[] radarAxisPath;//every track is present by a line
    private boolean showRadarColumnName;

    /**
     * Entry 0 is the common start of every spoke and entries 1..n-1 are the spoke ends; paint
     * reads it without a null check, so it must be set before the first paint.
     */
    private float[][] axisPoints;

    /**
     * constructor
     * 
     * @param prop
     * @param minVal
     * @param maxVal
     * @param cats
     * @param tStyle
     */
    public ChartNumericRadarAxis(ChartNumericAxisProperties prop,
            double minVal, double maxVal , List cats , ChartTextStyle tStyle ) {
        super(prop, minVal, maxVal);
        this.categories = cats ;
        this.textStyle = tStyle ;
        // Forces horizontal text on the style object passed in, which every category label then
        // shares.
        this.textStyle.setRotation( 0 ) ;
    }

    public void init() {
        super.init();
        // With no categories there is nothing to name, so the flag is switched off here even if
        // the setter turned it on; locate and paint then skip all category-label work.
        showRadarColumnName = (categories == null || categories.size() == 0) ? false
                : showRadarColumnName;
        
        if( showRadarColumnName ){
            labelLocations = new float[ categories.size() ][ 2 ];
            categoryLabels = new ChartLabelBase[categories.size()];
            
            for ( int i = 0; i < categories.size() ; i++) {
                String txt;
                // A null category still gets a label, with empty text, so label indexes stay
                // aligned with category indexes and with columnNamePositions.
                if(categories.get( i ) == null){
                    txt = "";
                }
                else if (categoryFilter != null) {
                    txt = categoryFilter.filter(categories.get(i), i);
                }
                else{
                    txt = categories.get( i ).toString() ;
                }

                categoryLabels[ i ] = new ChartLabelBase( txt );
                categoryLabels[ i ].setChartTextStyle( textStyle  );
            }
        }
    }

    public void locate() {
        super.locate();
        if( showRadarColumnName ){
            locateCategoryLabels();
        }
    }

    public void paint( Graphics2D g2d ){
        // Positions are recomputed on every paint, so changes to the supplied points show on the
        // next repaint.
        locate();

        // Two-point scratch segment: row 0 stays fixed at the first axis point and row 1 is
        // overwritten with each spoke end, so five axis points give four spokes, all starting from
        // point 0.
        float[][] pt = new float[ 2 ][ 2 ];
        pt[ 0 ][ 0 ] = axisPoints[ 0 ][ 0 ] ;
        pt[ 0 ][ 1 ] = axisPoints[ 0 ][ 1 ] ;

        //the track draw is equal to the data number
        for (int i = 0 ; i <  axisPoints.length - 1 ; i++) {
            // Value labels, category names and tick marks are drawn once, in the first pass; with
            // fewer than two axis points the loop does not run and none of them appear.
            if( i == 0 ){
                if( properties.isShowTickMarkLabels() ){
                    super.drawLabels( g2d );
                }

                if( showRadarColumnName ){
                    drawCategoryLabels( g2d );
                }

                if( properties.getTickMarkType() != 0 ){
                    numOfTicks = labelPoint.length;
                    super.drawTickMark( g2d, properties.getTickMarkPen(), labelPoint,
                            properties.getTickMarkLength(), properties.getTickMarkType(),
                            numOfTicks );
                }
            }

            pt[ 1 ][ 0 ] = axisPoints[ i + 1 ][ 0 ] ;
            pt[ 1 ][ 1 ] = axisPoints[ i + 1 ][ 1 ] ;
            super.drawAxis( g2d , pt );
        }
    }

    private void drawCategoryLabels( Graphics2D g2d ) {
        for ( int i = 0; i < categoryLabels.length; i++) {
            categoryLabels[ i ].locate();
            categoryLabels[ i ].paint(g2d,  labelLocations[ i ][ 0 ] ,
                    labelLocations[ i ][ 1 ]);
        }
    }

    private void locateCategoryLabels() {
        for ( int i = 0; i < categoryLabels.length; i++) {
            categoryLabels[ i ].locate();
            Rectangle2D.Float r = ( Rectangle2D.Float ) textStyle.getDimension( categoryLabels[ i ].getLabelText() ) ;
            labelLocations[ i ]  = calcLabelLocation( columnNamePositions[ i ],
                    r.width , r.height  , i ) ;
        }
    }

    /**
     * compute the label location around the radar for the i-th category
     */
    private float[] calcLabelLocation(float[] columnNamePosition,
            float labelWidth, float labelHeight, int i) {
        double piValue = Math.PI ;
        int gap = ChartEnv.WORDWRAPPER_GAP;
        float[] lp = new float[2];
        // Angle of spoke i in radians, with the circle split evenly among the labels; for 4
        // labels, i = 0..3 gives 0, π/2, π and 3π/2.
        double interval = ( 2 * piValue ) / ( ( float )categoryLabels.length ) * i ;
        
        //compute the x location
        //judge the labelWidth and point location
        if( interval % ( piValue ) == 0 ){
            // An angle that divides evenly by π (always the first label) centres the label
            // horizontally on its anchor.
            lp[ 0 ] = columnNamePosition[ 0 ] - ( labelWidth / 2 );
            lp[ 1 ] = columnNamePosition[ 1 ] ;
        }
        else if( interval < piValue ){
            // For angles below π the label ends at its anchor and extends to the left.
            lp[ 0 ] = columnNamePosition[ 0 ] - labelWidth ;
            lp[ 1 ] = columnNamePosition[ 1 ] ;
        }
        else if( ChartMath.isEquals( interval , ( 1.5d * piValue ) ) ){
            // At 3π/2 the label starts at its anchor, and the vertical step below centres it on
            // the anchor.
            lp[ 0 ] = columnNamePosition[ 0 ] ;
            lp[ 1 ] = columnNamePosition[ 1 ] ;
        }
        else{
             // For the remaining angles between π and 2π the label starts at its anchor and is
             // first raised by its height; below 3π/2 the vertical step adds that height back.
             lp[ 0 ] = columnNamePosition[ 0 ] ;
             lp[ 1 ] = columnNamePosition[ 1 ] - ( labelHeight);
        }
        
        
        // compute the y location
        //judge the labelHeight and point location
        if( ChartMath.isEquals( interval , ( piValue / 2 ) ) || 
                ChartMath.isEquals( interval , 1.5d * piValue ) ){
            // Worked example with 4 labels of size w×h at anchor (px, py): i=0 goes to (px-w/2,
            // py-h), i=1 to (px-w, py-h/2), i=2 to (px-w/2, py) and i=3 to (px, py-h/2).
            lp[ 1 ] = lp[ 1 ] - ( labelHeight / 2 ) ;
        }
        else if( interval < ( piValue / 2 ) ){
            // Angles below π/2 place the label above its anchor.
            lp[ 1 ] = lp[ 1 ]  - labelHeight ;
        }
        else if( interval > piValue  && interval < ( 1.5d * piValue ) ){
            // Between π and 3π/2 this cancels the raise from the horizontal step, so the net
            // vertical offset is zero.
            lp[ 1 ] = lp[ 1 ] + labelHeight ;
        }

        return lp ;
    }

    public Dimension getMaxDimensionOfLabels() {
        Dimension d = new Dimension();
        float mWidth = 0;
        float mHeight = 0;
        // Gives 0×0 until init has built labels. Otherwise the widest width and the tallest height
        // are taken independently, possibly from different labels, and truncated to int.
        if( categoryLabels == null ){
            return d;
        }

        for ( int i = 0; i < categoryLabels.length; i++) {
            Rectangle2D.Float r = ( Rectangle2D.Float ) textStyle.getDimension( categoryLabels[ i ].getLabelText() ) ;
            mWidth = r.width > mWidth ? r.width : mWidth ;
            mHeight = r.height > mHeight ? r.height : mHeight ;
        }

        d.width = (int)mWidth ;
        d.height = ( int ) mHeight ;

        return d;
    }

    /**
     * get the radar axis path
     * 
     * @return
     */
    public Line2D[] getRadarAxisAreaPath(){
        return radarAxisPath ;
    }

    /**
     * set the radar axis path.
     * 
     */
    public void setRadarAxisAreaPath( Line2D.Float[] r ){
        this.radarAxisPath = r ;
    }

    /**
     * search the axis
     * 
     */
    public boolean searchSelectedAxis( int x , int y ){
        // True when any supplied line crosses the 10×10 square centred on (x, y), giving about
        // five pixels of tolerance; false when no lines were set.
        if( radarAxisPath != null ){
            for ( int i = 0; i < this.radarAxisPath.length; i++) {
                if( radarAxisPath[ i ].intersects( x - 5 , y - 5,
                        10 , 10 ) ){
                    return true ;
                }
            }
        }
        return false;
    }

    /**
     * set the radar columnnName is displayed or not
     * 
     * @param showRadarColumnName
     */
    public void setIsShowRadarColumnName( boolean showRadarColumnName ){
        // Takes effect only if set before init, which reads the flag and may reset it.
        this.showRadarColumnName = showRadarColumnName ;
    }

    /**
     * get the radar columnnName
     * 
     * @return boolean
     */
    public boolean getIsShowRadarColumnName(){
        return this.showRadarColumnName ;
    }

    /**
     * set the radarColumn position
     * 
     * @param columnNamePosition
     */
    public void setRadarColumnNamePosition( float[][] columnNamePosition ){
        this.columnNamePositions = columnNamePosition ;
    }
    
    public void setAxisPoint( float[][] v ){
        axisPoints = v ;
    }

    public float[][] getAxisPoint( ){
        return this.axisPoints ;
    }

    public Dimension getMaxDimensionOfCategoryLabels(){
        Dimension d = new Dimension();
        d.width = 0 ;
        d.height = 0 ;

        if( categoryLabels == null || categoryLabels.length == 0 ){
            return d ;
        }
        
        int j = categoryLabels.length ;
        float w ;
        float h ;
        // All labels are measured with the first label's style; init gives every label the same
        // one.
        ChartTextStyle tStyle = categoryLabels[ 0 ].getChartTextStyle() ;
        
        
        // A lone label reports half its width but its full height.
        if( j == 1 ){
            if( categoryLabels[ 0 ] != null ){
                Rectangle2D.Float r = ( Rectangle2D.Float ) tStyle.getDimension( categoryLabels[ 0 ].getLabelText() );
                d.width = ( int )( r.width / 2 );
                d.height = ( int )( r.height );
            }
        }
        else{
            for ( int i = 0; i < j; i++) {
                if( categoryLabels[ i ] == null ){
                    continue;
                }
                else{
                    Rectangle2D.Float r = ( Rectangle2D.Float ) tStyle.getDimension( categoryLabels[ i ].getLabelText() );
                    if( r == null ){
                        continue;
                    }
                    
                    // The running maximum is kept in int fields, so each width and height is
                    // truncated as it is compared.
                    w = r.width > d.width ? r.width : d.width;
                    h = r.height > d.height ? r.height : d.height;
                    d.width = (int)w ;
                    d.height = (int)h ;
                }
            }
        }

        return d ;
    }
    
    /**
     * @return Returns the categoryFilter.
     */
    public ChartDataFilter getCategoryFilter() {
        return categoryFilter;
    }
    
    /**
     * @param categoryFilter The categoryFilter to set.
     */
    public void setCategoryFilter(ChartDataFilter categoryFilter) {
        this.categoryFilter = categoryFilter;
    }
}
