package com.mirevo.awt;

/**
 * This class is the extended and added functions to java.awt.Graphics .
 */

public class JPrintGraphics extends JGraphics implements java.awt.PrintGraphics{

  java.awt.PrintJob printJob = null;

  public JPrintGraphics(java.awt.Graphics g, java.awt.PrintJob p){
    super(g);
    printJob = p;
  }

  /**
   * Creates a new <code>Graphics</code> object that is
   * a copy of this <code>Graphics</code> object.
   * @return     a new graphics context that is a copy of
   *                     this graphics context.
   */
  public java.awt.Graphics create()
  {
    // Wraps a copy of the underlying graphics and keeps the same print job, so the copy is still a
    // PrintGraphics.
    return new JPrintGraphics(getImpl().create(), printJob);
  }


  public java.awt.PrintJob getPrintJob()
  {
    return printJob;
  }
}
