/*
 * Connects the view fields of an OrderDetailsFragment to the views in a layout, and disconnects
 * them again. The constructor looks up each field's view by id in the given source view and
 * assigns it to the fragment. unbind later sets every one of those fields back to null. One
 * binding serves one fragment: unbind clears the target reference, so a second unbind fails
 * instead of touching the fragment again.
 */
package com.alvotec.alvotec.orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvotec.alvotec.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  public OrderDetailsFragment target;

  /**
   * Runs on the UI thread. Every lookup is required: Utils.findRequiredViewAsType throws when the
   * id is absent from source or its view is not of the requested class. The quoted field
   * description is what that error message names.
   */
  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    this.target = target;

    // Fields are assigned in order, so if one lookup throws, the fields before it are already set
    // and the ones after it stay as they were.
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTextView'", TextView.class);
    target.progressStatusTextView = Utils.findRequiredViewAsType(source, R.id.progress_status, "field 'progressStatusTextView'", TextView.class);
    target.cashierTextView = Utils.findRequiredViewAsType(source, R.id.cashier, "field 'cashierTextView'", TextView.class);
    target.targetTextView = Utils.findRequiredViewAsType(source, R.id.target, "field 'targetTextView'", TextView.class);
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.note, "field 'noteTextView'", TextView.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'statusImageView'", ImageView.class);
    target.progressStatusImageView = Utils.findRequiredViewAsType(source, R.id.image_progress_status, "field 'progressStatusImageView'", ImageView.class);
    target.cashierImageView = Utils.findRequiredViewAsType(source, R.id.image_cashier, "field 'cashierImageView'", ImageView.class);
    target.targetImageView = Utils.findRequiredViewAsType(source, R.id.image_target, "field 'targetImageView'", ImageView.class);
    target.progressStatusInformationTextView = Utils.findRequiredViewAsType(source, R.id.textView_progress_status, "field 'progressStatusInformationTextView'", TextView.class);
    target.targetInformationTextView = Utils.findRequiredViewAsType(source, R.id.textView_target, "field 'targetInformationTextView'", TextView.class);
    target.guestsCountTextView = Utils.findRequiredViewAsType(source, R.id.textView_guests_count, "field 'guestsCountTextView'", TextView.class);
    target.orderTimeTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_time, "field 'orderTimeTextView'", TextView.class);
    target.createdAtTextView = Utils.findRequiredViewAsType(source, R.id.textView_created_at, "field 'createdAtTextView'", TextView.class);
    target.paymentAtTextView = Utils.findRequiredViewAsType(source, R.id.textView_payment_at, "field 'paymentAtTextView'", TextView.class);
    target.orderNoTextView = Utils.findRequiredViewAsType(source, R.id.textView_order_no, "field 'orderNoTextView'", TextView.class);
    target.cashierInformationTextView = Utils.findRequiredViewAsType(source, R.id.textView_cashier, "field 'cashierInformationTextView'", TextView.class);
    target.orderStatusTextView = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'orderStatusTextView'", TextView.class);
    target.orderClientTextView = Utils.findRequiredViewAsType(source, R.id.textView_client, "field 'orderClientTextView'", TextView.class);
    target.orderInvoiceTextView = Utils.findRequiredViewAsType(source, R.id.textView_invoice, "field 'orderInvoiceTextView'", TextView.class);
    target.orderRecipientTextView = Utils.findRequiredViewAsType(source, R.id.textView_recipient, "field 'orderRecipientTextView'", TextView.class);
    target.lastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.textView_last_update, "field 'lastUpdateTextView'", TextView.class);
    // The order items container is bound as a TableLayout, so the layout must use that class or a
    // subclass at this id.
    target.orderItemsTableLayout = Utils.findRequiredViewAsType(source, R.id.table_layout_order_items, "field 'orderItemsTableLayout'", TableLayout.class);
    target.orderDriverTextView = Utils.findRequiredViewAsType(source, R.id.textView_driver, "field 'orderDriverTextView'", TextView.class);
    // Both the driver and cashier avatars are requested as CircleImageView, an ImageView subclass,
    // so a plain ImageView at either id fails the type check.
    target.imageDriver = Utils.findRequiredViewAsType(source, R.id.image_driver, "field 'imageDriver'", CircleImageView.class);
    target.imageCashier = Utils.findRequiredViewAsType(source, R.id.avatar_cashier, "field 'imageCashier'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target field is cleared before the fragment's fields, and the fragment is then reached
    // through the local copy.
    this.target = null;

    // Every field the constructor bound is reset here, one to one; a field added there needs a
    // matching line here.
    target.timeTextView = null;
    target.dateTextView = null;
    target.priceTextView = null;
    target.statusTextView = null;
    target.progressStatusTextView = null;
    target.cashierTextView = null;
    target.targetTextView = null;
    target.noteTextView = null;
    target.statusImageView = null;
    target.progressStatusImageView = null;
    target.cashierImageView = null;
    target.targetImageView = null;
    target.progressStatusInformationTextView = null;
    target.targetInformationTextView = null;
    target.guestsCountTextView = null;
    target.orderTimeTextView = null;
    target.createdAtTextView = null;
    target.paymentAtTextView = null;
    target.orderNoTextView = null;
    target.cashierInformationTextView = null;
    target.orderStatusTextView = null;
    target.orderClientTextView = null;
    target.orderInvoiceTextView = null;
    target.orderRecipientTextView = null;
    target.lastUpdateTextView = null;
    target.orderItemsTableLayout = null;
    target.orderDriverTextView = null;
    target.imageDriver = null;
    target.imageCashier = null;
  }
}
