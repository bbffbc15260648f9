/*
 * Full-screen dialog whose texts, colors, sizes, button visibility and listeners are kept in
 * fields until onCreate inflates the layout and applies them. Setters called after onCreate also
 * write straight to any view already found. The color marker -99999999 and size marker -1E08f
 * leave the layout's own style in place. Extra click listeners, keyed by view id, are attached
 * last. Any exception in onCreate is swallowed, which stops the remaining setup.
 */
package com.telnelor.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelor.tianzicn.R;
import com.telnelor.util.ScreenUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class MessageDialog extends Dialog {
	/**
	 * Set by the constructors and inflated by onCreate, so it must be set before the dialog is
	 * shown.
	 */
	protected int layoutId;
	private TextView tipView;
	private TextView titleView;
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;
	private ImageButton closeButton;
	private int flag = -1;
	private Context context;
	private View buttonDivider;
	private View bodyView;
	
	private String subtitle = "";
	private String title = "";
	private String message = "";
	private String tip = "";

	private String positiveText = "";
	private String negativeText = "";
	
	// -99999999 and -1E08f mark a color or text size that was never set
	private int titleColor = -99999999;
	private int messageColor = -99999999;
	private int positiveColor = -99999999;
	private int negativeColor = -99999999;
	
	private float titleTextSize = -1E08f;
	private float messageTextSize = -1E08f;
	private float positiveTextSize =  -1E08f;
	private float negativeTextSize = -1E08f;
	
	private boolean positiveVisible = true;
	private boolean negativeVisible = false;
	private boolean bodyVisible = false;
	private boolean messageVisible = true;
	private boolean closeVisible = false;
	
	private HashMap<Integer, View.OnClickListener> extraListeners = new HashMap<Integer, View.OnClickListener>();
	private View.OnClickListener positiveListener;
	private View.OnClickListener negativeListener;
	
	/**
	 * The window fills the screen; onCreate then narrows the content root to the usable width.
	 */
	private MessageDialog(Context context) {
		super(context, R.style.DialogStyle);
		this.context = context;
		WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(layoutParams);
	}

	private MessageDialog(Context context, byte b) {
		this(context);
		layoutId = R.layout.msg_dialog_view;
		} 
	
	/**
	 * The char argument is unused; this public constructor reaches the window setup through the
	 * byte constructor.
	 */
	public MessageDialog(Context context, char c) {
		this(context, (byte) 0);
		layoutId = R.layout.msg_dialog_view;
	}
	
	/**
	 * Records the value so onCreate can apply it, and updates the view at once if it already
	 * exists.
	 */
	private void applyBodyVisibility(boolean value){
		 bodyVisible = value;
		 if(bodyView != null)
			 bodyView.setVisibility(bodyVisible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * The body shows only for a non-empty title. setTitleText("") hides it and clears the title,
	 * while setTitleText(null) hides it but keeps the previous title.
	 */
	public final void setTitleText(String value){
		bodyVisible = !TextUtils.isEmpty(value);
		applyBodyVisibility(this.bodyVisible);
		if(value != null){
			title = value;
			if(titleView != null)
				titleView.setText(value);
		}
	}
	
	public final void setPositiveButton(String value,android.view.View.OnClickListener listener){
		this.positiveVisible = true;
		// A null or empty label falls back to the confirm string resource.
		this.positiveText = TextUtils.isEmpty(value) ? context.getString(R.string.btn_text_confirm) : value;
		
		// Resets to the unset markers, so onCreate and the shown button keep the layout's own
		// color and size.
		this.positiveColor = (-99999999);
		this.positiveTextSize = (-1E08f);
		
		this.positiveListener = listener;
		if(positiveButton != null){
			positiveButton.setText(positiveText);
			if(-99999999 != this.positiveColor)
				positiveButton.setTextColor(positiveColor);
			if(-1E08f != this.positiveTextSize)
				positiveButton.setTextSize(positiveTextSize);
			positiveButton.setOnClickListener(listener);
		}
	}
	
	/**
	 * Null is ignored and the previous message kept.
	 */
	public final void setMessageText(String value){
		if(value != null){
			this.message = value;
			if(messageView != null)
				messageView.setText(value);
		}
	}
	
	/**
	 * Visibility is applied only in onCreate, so calling this after the dialog is shown updates
	 * the text and listener but does not reveal a hidden button or divider.
	 */
	public final void setNegativeButton(String value,android.view.View.OnClickListener listener){
		this.negativeVisible = true;
		this.negativeText = TextUtils.isEmpty(value) ? context.getString(R.string.btn_text_cancel) : value;
		
		this.negativeColor = (-99999999);
		this.negativeTextSize = (-1E08f);
		
		this.negativeListener = listener;
		if(negativeButton != null){
			
			this.negativeButton.setText(this.negativeText);
			if(-99999999 != this.negativeColor)
				this.negativeButton.setTextColor(this.negativeColor);
			if(-1E08f != this.negativeTextSize)
				this.negativeButton.setTextSize(this.negativeTextSize);
			this.negativeButton.setOnClickListener(listener);
		}
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		try {
			ViewGroup contentGroup = findViewById(R.id.ad_content_root);
			if (contentGroup != null) {
				ViewGroup.LayoutParams groupLayoutParams = contentGroup.getLayoutParams();
				// Bounds the visible panel to ScreenUtil's usable width inside the full-screen
				// window.
				groupLayoutParams.width = ScreenUtil.getUsableSize();
				contentGroup.setLayoutParams(groupLayoutParams);
			}
			bodyView = findViewById(R.id.adw_msg_body); 
			// Applies the visibility recorded by any setTitleText call made before showing.
			if(bodyView != null)
				applyBodyVisibility(this.bodyVisible);
			
			closeButton = findViewById(R.id.act_close_btn);
			if(closeButton != null)
				closeButton.setVisibility(this.closeVisible ? View.VISIBLE : View.GONE);
			
			titleView = findViewById(R.id.text_title);
			if(titleView != null){
				this.titleView.setText(this.title);
				if(-99999999 != this.titleColor )
					this.titleView.setTextColor(this.titleColor);
				
				if(-1E08f !=  this.titleTextSize)
					titleView.setTextSize(this.titleTextSize);
			}
			
			messageView = findViewById(R.id.text_summary); 
			if(messageView != null){
				this.messageView.setText(this.message);
				this.messageView.setVisibility(messageVisible ? View.VISIBLE : View.GONE);
				if(-99999999 != this.messageColor)
					messageView.setTextColor(this.messageColor);
				if(-1E08f != this.messageTextSize)
					messageView.setTextSize(this.messageTextSize);
			}
			
			tipView = findViewById(R.id.text_tip);
			// The tip is shown only when non-empty; otherwise the layout's default visibility
			// stays.
			if(tipView != null && !TextUtils.isEmpty(tip)){
				tipView.setVisibility(View.VISIBLE);
				tipView.setText(this.tip);
			}
			positiveButton = findViewById(R.id.btn_positive); 
			// When positiveVisible is false the button keeps whatever visibility the layout gives
			// it.
			if(positiveVisible && positiveButton != null){
				positiveButton.setVisibility(View.VISIBLE);
				if(-99999999 != this.positiveColor)
					positiveButton.setTextColor(this.positiveColor);
				if(-1E08f != this.positiveTextSize)
					positiveButton.setTextSize(this.positiveTextSize);
				positiveButton.setText(this.positiveText);
				positiveButton.setOnClickListener(this.positiveListener);
			}
			negativeButton = findViewById(R.id.btn_negative); 
			buttonDivider = findViewById(R.id.button_divider); 
			// These views are used without null checks, so the layout must contain both ids;
			// otherwise the outer catch ends setup before the extra listeners are attached.
			if(this.negativeVisible){
				negativeButton.setVisibility(View.VISIBLE);
				buttonDivider.setVisibility(View.VISIBLE);
				if(-99999999 != this.negativeColor)
					negativeButton.setTextColor(this.negativeColor);
				if(-1E08f != this.negativeTextSize)
					negativeButton.setTextSize(this.negativeTextSize);
				negativeButton.setText(this.negativeText);
				negativeButton.setOnClickListener(this.negativeListener);
			} 
			// With no extra listeners, setup ends here.
			if(this.extraListeners == null || this.extraListeners.size() == 0) 
				return;
			
			Iterator<Map.Entry<Integer, View.OnClickListener>> entries = extraListeners.entrySet().iterator();
			
			// Each extra listener goes to the view with its id; missing views and null listeners
			// are skipped.
			while(true){
				if (!entries.hasNext()) 
					return;
				Map.Entry<Integer, View.OnClickListener> entry = entries.next();
				View view = findViewById(entry.getKey().intValue());
				if (view != null && entry.getValue() != null) {
					view.setOnClickListener(entry.getValue());
				}
			}
		} catch (Exception e) { }

	}
}
