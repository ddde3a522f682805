/*
 * Connects ChatActivity's fields and handler methods to the views of its layout. Plain fields are
 * looked up and cast in one step. Views that also get a handler are first found, then cast, and
 * kept in private fields so unbind can take the listeners off again. Clicks go through
 * ButterKnife's DebouncingOnClickListener, which ignores further clicks arriving right after one
 * has been handled. The message field forwards only onTextChanged to the activity. unbind nulls
 * every activity field, removes each listener and watcher, and throws if called a second time.
 */
package com.obbevex.randivonal.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevex.randivonal.R;

public class ChatActivity_ViewBinding implements Unbinder
{
	private ChatActivity target;
	
	/**
	 * Views carrying a listener installed here, kept so unbind can remove exactly those listeners.
	 */
	private View sendView;
	private View messageView;
	/**
	 * Kept because removeTextChangedListener needs the same watcher instance that was added.
	 */
	private TextWatcher messageWatcher;
	private View attachView;
	private View focusStealView;
	private View attachedPhotoView;
	private View titleView;
	
	public ChatActivity_ViewBinding(ChatActivity target, View source)
	{
		this.target = target;
		
		target.recyclerView = Utils
				.findRequiredViewAsType(source, R.id.chat_rv,
				                        "field 'recyclerView'", RecyclerView.class);
		target.title = Utils
				.findRequiredViewAsType(source, R.id.chat_toolbar_title,
				                        "field 'title'", TextView.class);
		target.location = Utils
				.findRequiredViewAsType(source, R.id.chat_toolbar_location,
				                        "field 'location'", TextView.class);
		target.toolbar = Utils
				.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
				                        Toolbar.class);
		target.emptyPhoto = Utils
				.findRequiredViewAsType(source, R.id.chat_empty_photo,
				                        "field 'emptyPhoto'", ImageView.class);
		target.emptyText = Utils
				.findRequiredViewAsType(source, R.id.chat_empty_text,
				                        "field 'emptyText'", TextView.class);
		target.emptyRoot = Utils
				.findRequiredViewAsType(source, R.id.chat_empty_root,
				                        "field 'emptyRoot'", LinearLayout.class);
		// The lookup message names both the field and the handler, so a missing view reports
		// everything that depends on it.
		View view = Utils
				.findRequiredView(source, R.id.chat_send, "field 'send' and method 'onSendClicked'");
		// castView reports a mismatch if chat_send is not an ImageButton.
		target.send = Utils.castView(view, R.id.chat_send, "field 'send'",
		                             ImageButton.class);
		sendView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onSendClicked();
			}
		});
		view = Utils
				.findRequiredView(source, R.id.chat_message, "field 'message' and method 'onMessageChanged'");
		target.message = Utils.castView(view, R.id.chat_message, "field 'message'",
		                                EditText.class);
		messageView = view;
		// Only onTextChanged reaches the activity, with its four arguments passed unchanged; the
		// before and after callbacks are left empty.
		messageWatcher = new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence p0, int p1, int p2, int p3)
			{
				target.onMessageChanged(p0, p1, p2, p3);
			}
			
			@Override
			public void afterTextChanged(Editable p0)
			{
			
			}
			
			@Override
			public void beforeTextChanged(
					CharSequence p0,
					int p1, int p2, int p3)
			{
			
			}
		};
		((TextView) view).addTextChangedListener(messageWatcher);
		view = Utils
				.findRequiredView(source, R.id.chat_attach_photo_btn, "field 'attachBtn' and method 'onAttachButtonClicked'");
		target.attachBtn = Utils.castView(view, R.id.chat_attach_photo_btn,
		                                  "field 'attachBtn'", ImageView.class);
		attachView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onAttachButtonClicked();
			}
		});
		target.attachedPhoto = Utils
				.findRequiredViewAsType(source, R.id.chat_attached_photo,
				                        "field 'attachedPhoto'", ImageView.class);
		target.messageContainer = Utils
				.findRequiredViewAsType(source, R.id.chat_message_container,
				                        "field 'messageContainer'",
				                        LinearLayout.class);
		// messageFocusSteal is stored as a plain View, so no cast is needed; its clicks call
		// onMessageClicked.
		view = Utils
				.findRequiredView(source, R.id.chat_message_focus_steal, "field 'messageFocusSteal' and method 'onMessageClicked'");
		target.messageFocusSteal = view;
		focusStealView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onMessageClicked();
			}
		});
		view = Utils
				.findRequiredView(source, R.id.chat_attached_photo_container, "field 'attachedPhotoContainer' and method 'onAttachedPhotoClicked'");
		target.attachedPhotoContainer = Utils
				.castView(view, R.id.chat_attached_photo_container, "field 'attachedPhotoContainer'", FrameLayout.class);
		attachedPhotoView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onAttachedPhotoClicked();
			}
		});
		target.viewFlipper = Utils
				.findRequiredViewAsType(source, R.id.chat_viewflipper,
				                        "field 'viewFlipper'",
				                        ViewFlipper.class);
		// container_title has no matching field; it only gets a click handler, which passes the
		// clicked view on to navigateToPartnerProfile.
		view = Utils
				.findRequiredView(source, R.id.container_title, "method 'navigateToPartnerProfile'");
		titleView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.navigateToPartnerProfile(p0);
			}
		});
	}
	
	@Override
	public void unbind()
	{
		ChatActivity target = this.target;
		if (target == null) throw new IllegalStateException(
				"Bindings already cleared.");
		// target is cleared before anything else, so a repeated call fails at the null check
		// above.
		this.target = null;
		
		// Every field assigned in the constructor is reset to null here.
		target.recyclerView = null;
		target.title = null;
		target.location = null;
		target.toolbar = null;
		target.emptyPhoto = null;
		target.emptyText = null;
		target.emptyRoot = null;
		target.send = null;
		target.message = null;
		target.attachBtn = null;
		target.attachedPhoto = null;
		target.messageContainer = null;
		target.messageFocusSteal = null;
		target.attachedPhotoContainer = null;
		target.viewFlipper = null;
		
		// Listeners are taken off the views because each anonymous listener holds the activity
		// through the captured target; each view reference is dropped right after.
		sendView.setOnClickListener(null);
		sendView = null;
		((TextView) messageView).removeTextChangedListener(messageWatcher);
		messageWatcher = null;
		messageView = null;
		attachView.setOnClickListener(null);
		attachView = null;
		focusStealView.setOnClickListener(null);
		focusStealView = null;
		attachedPhotoView.setOnClickListener(null);
		attachedPhotoView = null;
		titleView.setOnClickListener(null);
		titleView = null;
	}
}
