/*
 * Numeric helpers for the chart code: base-10 logarithm and power, linear interpolation, float and
 * double comparison with a fixed tolerance, and time-axis helpers. getScrollInfo finds the sorted
 * minimum and maximum of the dates in a value list, picks a major time unit through getTimeUnit or
 * the axis settings, rounds the axis end up to whole units through getTime, and returns the
 * fraction of the axis covered up to the last visible value. getTimeUnit and getMinorTimeUnit use
 * getNumberUnit to round unit counts to steps of 1, 2 or 5 times a power of ten. Date types are
 * integer codes 0 to 7, commented in the code from YEAR down to SECOND.
 */
package chart.util;

import chart.properties.ChartAxisProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ChartMath 
{
	public static double log10 = Math.log(10);
	/**
	 * The JR constants always use a forward slash, while FILE_PARENT and FILE_ROOT use the
	 * platform's separator.
	 */
	public static final String JR_FILE_SEPARATOR = "/";
	public static final String JR_FILE_PARENT = "../";
	public static final String JR_FILE_ROOT = "/";
	public static final String FILE_PARENT = ".." + File.separator;
	public static final String FILE_ROOT = File.separator;
	
	/**
	 * Returns null for a null number and for zero or negative values, where the logarithm is
	 * undefined, instead of NaN or negative infinity.
	 */
	public static Number log10(Number n)
	{
		Double tmp = null;
		if(n != null)
		{
			if(n.doubleValue() > 0)
			{
				tmp = new Double(ChartMath.log10(n.doubleValue()));
			}
		}
		return tmp;
	}
	public static double log10(double n)
	{
		return Math.log(n)/log10;
	}
	public static double power10(double n)
	{
		return  Math.pow(10, n);
	}
	/**
	 * Returns {start, end} fractions, with {0, 1} as the default for empty input and for numeric
	 * values, since only date values are worked out; values must be all Numbers or all Dates of
	 * one comparable kind, or the sort throws ClassCastException.
	 */
	public static float[] getScrollInfo(ChartAxisProperties axisProp, List valueList){
		float[] percent = new float[]{0, 1};
		int visVal = axisProp.getScrollableVisibleValue();
		
		ArrayList values = new ArrayList();
		for(int i = 0; i < valueList.size(); i++)
		{
			Object value = valueList.get(i);
			if(value != null)	{
				if((value instanceof Number) || (value instanceof Date))
				{
					values.add(valueList.get(i));
				}
			}
		}
		if(values.size() <= 0)
			return percent;
		
		Object []valTemp = values.toArray();
		//sort values
		Arrays.sort(valTemp);		
		Object tempValue[] = new Object[2];
		//min value
		for(int i=0; i<valTemp.length;i++)
		{
			if(tempValue[0] == null && valTemp[i] != null)
			{
				tempValue[0] = valTemp[i];
				break;
			}
		}
		
		// if valTemp is only contain one data, and it is not null. 
	    if(valTemp.length == 1 && valTemp[0] != null && valTemp[0] instanceof Date)
	    {
	    	// A single date gets a maximum one second later, so the axis has a span above zero.
	    	tempValue[1] = new Date(((Date) valTemp[0]).getTime() + 1000);
	    }
	    else // if contain more than one data, or the data = null.
	    {
	      for(int i=valTemp.length-1; i>=0; i--)//max
		    	if(tempValue[1] == null && valTemp[i] != null)
				{
		  		tempValue[1] = valTemp[i];
		  		break;
				}
	    }

	    
	    if(tempValue[0] instanceof Date)
	   	{	 		 
	   		  int major = 0,minor=0,oldStart=0;
	   		  boolean isAutoStart = axisProp.getUnitProperties().getAutoStart();
	   		  boolean isAutoEnd   = axisProp.getUnitProperties().getAutoEnd();
	   	  	  boolean isAutoMajor = axisProp.getUnitProperties().getAutoMajorUnit();
	   	  	  boolean isAutoMinor = axisProp.getUnitProperties().getAutoMinorUnit();
	   	  	  long startTime=0,endTime=0;
	   	  	  Object actStartValue = null;
	   	  	  long minValue = ((Date)tempValue[0]).getTime() ;
	   	  	  long maxValue = ((Date)tempValue[1]).getTime();
	   	  	  int []startDateType=null;
	   	  	  int []endDateType=null;	   		
	   		  // An auto major unit, or an end not after the start, derives the unit from the data
	   		  // span; otherwise the axis settings give the type code and count.
	   		  if(isAutoMajor || maxValue <= minValue)
	   	  	  {
	   	  		 startDateType = getTimeUnit(((Date)tempValue[1]).getTime() - ((Date)tempValue[0]).getTime());
	   		  }
	   		  else
	   		  {
	   			 startDateType = new int[]{axisProp.getUnitProperties().getMajorUnitDateType(), 
	   	  				axisProp.getUnitProperties().getMajorUnitInt()};
	   		  }
	   		  
	   		  if(startDateType[1] < 1) 
	   			  startDateType[1] = 1;
	   		  if(isAutoMinor || axisProp.getUnitProperties().getMinorUnitInt() <= 0)
	   	  	  {
	   	  		 endDateType = getMinorTimeUnit(startDateType[0],startDateType[1]);
	   		  }
	   		  else
	   		  {
	   			 endDateType = new int[]{startDateType[0], ((Integer)axisProp.getUnitProperties().getMinorUnitInt()).intValue()};
	   		  }
	   		 if(endDateType[1] < 1) 
	   		 	endDateType[1] = 1;
	   		  
	   		 //begin end time
 		  startTime = axisProp.getUnitProperties().getStartTime();
	  	  endTime   = axisProp.getUnitProperties().getEndTime(); 		
	   	  // Start and end both set to -1 mean no range was given, so both become automatic.
	   	  if(startTime == endTime && startTime == -1 && endTime == -1)
	   	  {
	  		isAutoStart = true;
	  		isAutoEnd = true;
	  	  } 				
	   	  if(isAutoStart )
	   		  startTime = ((Date)tempValue[0]).getTime();
	  	  if(isAutoEnd)
	  		  endTime   = ((Date)tempValue[1]).getTime();	  	  
	  	  //the end is never before the start
	  	  if(startTime > endTime)
	  	  {
	  		  endTime = startTime;
	  	  }
	  	  double size = 0;
	  	  
	  	  //round the end up to a whole major unit
	  	  if(isAutoEnd)//end
	  	  {
  			  	// For example start 0 and end 100 days with a major unit of one month (30 days):
  			  	// the remainder is 10 days, so the end moves to 90 + 30 = 120 days.
  			  	size=(endTime-startTime)%getTime(startDateType[0], startDateType[1]);
  			  	if(size > 0)
  			  	{
  			  		endTime -= size;
  			  		endTime += getTime(startDateType[0], startDateType[1]);
  			  	}
	  	  }
	 	 
    	  // fraction of the axis span up to the last visible value
    	  if(values.size() <= visVal)
    	  {
    		  visVal = values.size();
    	  }
    	  visVal -= 1;
    	  if(visVal < 0) visVal = 0;
    	  // The index is taken in the filtered list's input order, not the sorted order.
    	  Date tempDate = (Date) values.get(visVal);
    	  percent[0] = 0;
    	  // The end fraction is the distance from axis start to that value divided by the whole
    	  // axis span.
    	  percent[1] = (float)(((double)tempDate.getTime() - startTime) / (endTime - startTime));
    	  
    	  
   	} 
	    
		return percent;
	}
	
	//get auto time unit
   public static int[] getTimeUnit(long span)
    {
    	long years=365L*24*3600*1000, months = 30L*24*3600*1000, weeks = 7L*24*3600*1000;
    	long days = 1L*24*3600*1000, hours = 1L*3600*1000, minutes = 60L*1000;
		long seconds = 1000;
		long timeList[] = new long[]{years,months*3, months,days,hours,minutes,seconds};
		int dateType = 0; //YEAR
		int dateUnit=0,dateTitle=0,yiTitle=0;
    	if(span > timeList[0]*3)  // > 3年
		{
			dateType = 0; //YEAR
			dateUnit = (int)(span/timeList[0]);
			dateUnit = getNumberUnit(dateUnit);
			if(dateUnit < 1) dateUnit = 1;
		}	
		else if(span > timeList[1]*4)// > about 1年
		{
			dateType = 1; //QUARTER
			dateUnit = 1;
		}
		else if(span > timeList[2]*2)// > about 2個月
		{
			dateType = 2; //MONTH
			dateUnit = 1;
		}
		else if(span > timeList[3])// > 1 天
		{
			dateType = 4; //DATE
			dateUnit = 1;
		}
		else if(span > timeList[4])// > 1 hours
		{
			dateType = 5; //HOUR
			dateTitle = (int)(span/timeList[4]);
			dateTitle = dateTitle/10;
			if(dateTitle < 1)dateTitle = 1;
			dateUnit = dateTitle;
		}
		else if(span > timeList[5])// > 1 minutes
		{
			dateType = 6; //MINUTE
			dateTitle = (int)(span/timeList[5]);
			dateTitle = dateTitle/10;
			if(dateTitle < 1)dateTitle = 1;
			dateUnit = dateTitle;					
		}
		else//(span > timeList[6] 1 seconds)
		{
			dateType = 7; //SECOND
			dateTitle = (int)(span/timeList[6]);
			dateTitle = dateTitle/10;
			// The seconds count is only ever 1 or 5: anything above 1 after dividing by ten
			// becomes 5.
			if(dateTitle > 1)dateTitle=5;
			else dateTitle = 1;	
			dateUnit = dateTitle;
		}		
		return new int[]{dateType, dateUnit};
    }
	 //round a count to a step of 1, 2 or 5 times a power of ten
    protected static int getNumberUnit(int number)
    {	
    	int divTemp=1;
    	int unit=1;
    	if(number > 0)
    	{ 
	    	int num = number;
	    	while(num > 50)
	    	{
	    		divTemp *= 10;
	    		num = (int)(num/10.0f);
	    	} 
	 		if(num > 20)
	 		{
	 			unit = divTemp * 5;
	 		}
	 		else if(num > 10)
	 		{
	 			unit = divTemp * 2;
	 		}
	 		else
	 		{
	 			unit = divTemp * unit;
	 		}	
    	}
    	return unit;
    }
    //get auto minor time unit
    protected static int[] getMinorTimeUnit(int dateType, int majorUnit)
    {
    	//step auto dateType 年-》季-》月-》星期-》天-》小时-》分钟-》秒
	
		int dt=-1, u=1;
		switch(dateType)
	  	{
	  		case 0://YEAR
	  			if(majorUnit > 1)
	  			{
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
	  			}
	  			else
	  			{
	  				dt = 2;
	  				u = 2;
	  			}				
	  		break;
	  		case 1: //QUARTER
	  			if(majorUnit > 1)
  				{					
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
  				}
  				else
  				{
  					dt = 2;
	  				u = 1;
  				}	
  			break;
	  		case 2://MONTH
	  			if(majorUnit > 1)
  				{					
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
  				}
  				else
  				{
  					dt = 2;
	  				u = 1;
  				}				
  			break;
	  		case 3://WEEK
  				if(majorUnit > 1)
  				{					
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
  				}
  				else
  				{
  					dt = 4;
	  				u = 1;
  				}	
	  		break;
	  		case 4://DATE
  				if(majorUnit > 1)
  				{					
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
  				}
  				else
  				{
  					dt = 4;
	  				u = 1;
  				}		  				
  			break;
	  		case 5://HOUR
  				if(majorUnit > 1)
  				{					
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
  				}
  				else
  				{
  					dt = 6;
	  				u = 30;
  				}		  				
  			break;
	  		case 6://MINUTE
  				if(majorUnit > 1)
  				{					
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
  				}
  				else
  				{
  					dt = 7;
	  				u = 30;
  				}		
  			break;
	  		case 7: //SECOND
	  			if(majorUnit > 1)
  				{					
	  				dt = dateType;
	  				u = getNumberUnit(majorUnit);
  				}
  				else
  				{
  					dt = 7;
	  				u = 1;
  				}	
  			break;
	  	}
		// An unknown type code leaves dt at -1, which falls back to type 0 with a count of 1.
		if(dt == -1)dt=0;
		return new int[]{dt, u};
    }
    //milliseconds of num units of the given date type
    public static long getTime(int type, int num)
   	{
   		long years=365L*24*3600*1000, months = 30L*24*3600*1000, weeks = 7L*24*3600*1000;
   		long days = 1L*24*3600*1000, hours = 1L*3600*1000, minutes = 60L*1000;
   		long seconds = 1000;
   		long time = 0;
   		switch(type)
   		{
   			case 0:
   				time = num * years;
   			break;
   			case 1:
   				time = num * months*3;
   			break;
   			case 2:
   				time = num * months;
   			break;
   			case 3:
   				time = num * days * 7;
   			break;
   			case 4:
   				time = num * days;
   			break;
   			case 5:
   				time = num * hours;
   			break;
   			case 6:
   				time = num * minutes;
   			break;
   			case 7:
   				time = num * seconds;					
   			break;
   			default:
   				time = 1;
   		}
   		return time;
   	}
    
    /**
     * Linear interpolation on the line through two points; for example (0, 0) and (10, 20) with x
     * = 5 gives y = 10.
     */
    public static float getYforUsedStartAndEndPoint(float[] startPoint, float[] endPoint, float x){
    	float y = 0;
    	y = (x - startPoint[0])*(endPoint[1] - startPoint[1])/(endPoint[0] - startPoint[0]);
    	y += startPoint[1];
    	return y;
    }
	  /**
	   * Uses a fixed absolute tolerance of 1e-7, not one relative to the size of the values.
	   */
	  public static boolean isEquals(float d1,float d2){
	  	if(Math.abs(d1 - d2) < 0.0000001){
	  		return true;
	  	}
	  	return false;
	  }
	  public static boolean isEquals(double d1,double d2){
		  	if(Math.abs(d1 - d2) < 0.0000001){
		  		return true;
		  	}
		  	return false;
		  }
}
