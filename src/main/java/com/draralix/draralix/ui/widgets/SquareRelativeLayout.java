/*
 * Makes a RelativeLayout measure itself as a square cell of the nearest grid above it. Each
 * measure pass resets the shared width and marginAcum fields, then setWidthAndHeight climbs the
 * parent chain, adding the left and right margins of each container passed. It stops at a
 * GridView, a GridLayout or a RecyclerView with a GridLayoutManager. There it computes the side as
 * the grid's width divided by its column count, minus those margins. That side is written to the
 * layout params and fed back into onMeasure as both the width and height size.
 */
package com.draralix.draralix.ui.widgets;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout{



    private boolean is_from_main = false;

    /**
     * Sum of left plus right margins of the containers between this view and the grid, subtracted
     * from the cell width.
     */
    int marginAcum = 0;

    boolean painted = false;

    /**
     * Side length found by the last walk; it stays 0 when no grid ancestor is reached, so both
     * specs then carry size 0.
     */
    int width = 0;


    public SquareRelativeLayout(Context context){
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // Both fields must be cleared before each walk, or every new measure pass would subtract
        // the margins again.
        width =  0;
        marginAcum = 0;
        ViewParent p = getParent();
        setWidthAndHeight(p, true );
        // The parent's modes are kept and only the size is replaced. For example, a grid 1080 px
        // wide with 3 columns and one wrapper with 8 px margins per side gives 360 - 16 = 344 for
        // both specs.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, wMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(width, hMode);
        Log.d("SquareRelativeLayout", "Item width: " + width );
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Walks up the parents until a grid is found and sizes this view as a square
     * cell of that grid, minus the horizontal margins of the containers passed on the way.
     */
    public void setWidthAndHeight(ViewParent p, boolean is_from_main ){
        // A null parent ends the walk and leaves width unchanged.
        if(p != null){
            if(p instanceof GridView){
                GridView grid = (GridView)p;
                ViewGroup.LayoutParams params = this.getLayoutParams();

                // Integer division truncates, so a 1000 px grid with 3 columns gives 333.
                width = ( grid.getWidth() / grid.getNumColumns() );
                width -= marginAcum;
                params.width = width;
                params.height = width;

                this.setLayoutParams(params);
            }
            else if(p instanceof GridLayout){
                GridLayout grid = (GridLayout)p;
                ViewGroup.LayoutParams params = this.getLayoutParams();

                width = ( grid.getWidth() / grid.getColumnCount() );
                width -= marginAcum;
                params.width = width;
                params.height = width;

                this.setLayoutParams(params);
            }
            else if(p instanceof RecyclerView && ((RecyclerView)p).getLayoutManager() instanceof GridLayoutManager){
                RecyclerView grid = (RecyclerView)p;
                GridLayoutManager glm = (GridLayoutManager) ((RecyclerView)p).getLayoutManager();
                ViewGroup.LayoutParams params = this.getLayoutParams();
                Log.d("SquareRelativeLayout", "Item Num Columns: " + glm.getSpanCount());
                // The span count is used as the column count.
                width = ( grid.getWidth() / glm.getSpanCount() );
                width -= marginAcum;
                params.width = width;
                params.height = width;

                this.setLayoutParams(params);
            }
            else{
                ViewParent pparent = p.getParent();
                // Only margins from MarginLayoutParams are counted, and padding is not subtracted.
                if(p instanceof ViewGroup && ((ViewGroup)p).getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((ViewGroup)p).getLayoutParams();
                    marginAcum += params.rightMargin + params.leftMargin;
                }
                setWidthAndHeight(pparent,false);
            }
        }
    }




}
