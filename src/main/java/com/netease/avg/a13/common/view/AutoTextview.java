/*
 * A TextView that keeps its text to three lines ending in "...". Before each draw it checks the
 * laid-out line count. Past three lines, it cuts the text at the end of line three, then drops
 * trailing characters until their measured width covers the ellipsis, and appends the ellipsis.
 */
package com.netease.avg.a13.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoTextview extends TextView{
  
    /**
     * This suffix is appended after truncation, and its measured width decides how many characters
     * are dropped.
     */
    private String tag="...";  
  
    public AutoTextview(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        //预处理的监听  
        getViewTreeObserver().addOnPreDrawListener(this);  
        //重新绘制文本来源  
        setText(getText().toString());  
    }  
  
    //设置预处理操作  
    @Override  
    public boolean onPreDraw() {  
        replaceText();  
        return super.onPreDraw();  
    }  
  
    //修改文本来源  
    public void replaceText(){  
        float asc=0f;   //末尾字符累计宽度    
        String temp="";   
        // Three lines or fewer leaves the text untouched, so after one truncation the later
        // predraw passes change nothing.
        if (getLineCount() > 3) {  
            //找到第三行的结束点位    
            int lineEndIndex = getLayout().getLineEnd(2);  
            String text = getText().toString();  
            temp=text.substring(0,lineEndIndex);  
  
            //省略号的宽度    
            Paint paint = getPaint();  
            paint.setTextSize(getTextSize());  
            float width = paint.measureText(tag);   
            char[] ellipsisArray = temp.toCharArray();  
            // The index stops above 0, so the first character is never measured or dropped. If the
            // summed width never reaches the ellipsis width, the text is cut to three lines with
            // no ellipsis.
            for (int index = ellipsisArray.length - 1; index > 0; index--) {  
                //计算位移    
                float ellipWidth = paint.measureText(ellipsisArray, index, 1);   
                // The width is checked before adding, so the cut lands one character further back.
                // With a 12 px ellipsis and 5 px characters, the sums go 5, 10, 15, and the last
                // four characters are dropped.
                if (asc < width) {   
                    asc += ellipWidth;   //累加末尾字符宽度ellipWidth  
                } else {  
                    temp=temp.substring(0, index) + tag;  
                    break;   //走出循环  
                }  
            }  
  
            //重新设置文本  
            setText(temp);  
        }  
    }  
  
  
  
    public AutoTextview(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
    }  
  
    public AutoTextview(Context context) {  
        this(context, null);  
    }  
    
    @Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
  
}
