/*
 * Shows one order's full details on a screen built from an inflated layout plus rows created in
 * code. onCreateView binds the views, starts a details request for the order held in the public
 * order field, and fills the header from that field at once through populateDetails. When the
 * request answers, success replaces the order, fills the information panel, appends item, tax,
 * total and payment rows to the items table, then runs populateDetails again with the fuller data.
 * failure and checkExpiredToken report problems through the owner activity, onDestroy cancels the
 * pending request, and a location change closes the screen.
 */
package com.alvotec.alvotec.orders;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.alvotec.alvotec.AbstractOwnerFragment;
import com.alvotec.alvotec.AlvoTecApp;
import com.alvotec.alvotec.R;
import com.alvotec.alvotec.Utils;
import com.alvotec.alvotec.api.Service;
import com.alvotec.alvotec.beans.location.Location;
import com.alvotec.alvotec.beans.orders.Order;
import com.alvotec.alvotec.beans.orders.details.AppliedDiscount;
import com.alvotec.alvotec.beans.orders.details.Note;
import com.alvotec.alvotec.beans.orders.details.OrderItem;
import com.alvotec.alvotec.beans.orders.details.OrderItemIngredient;
import com.alvotec.alvotec.beans.orders.details.OrderTaxTotalizer;
import com.alvotec.alvotec.beans.orders.details.Payment;
import com.alvotec.alvotec.interfaces.OnLocationChange;
import com.alvotec.alvotec.interfaces.OnOrderDetailsPulled;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * A fragment hosted by the owner activity; it is its own listener for the order details request
 * (OnOrderDetailsPulled) and for location changes (OnLocationChange). The order field must be set
 * before the view is created, because onCreateView leaves the screen when it is null.
 */
public class OrderDetailsFragment extends AbstractOwnerFragment implements OnOrderDetailsPulled, OnLocationChange {

    /**
     * The order being shown. The caller sets it before display, and success replaces it with the
     * fetched copy, which carries the items, notes, ingredients, discounts, taxes and payments
     * that the row builders read.
     */
    public Order order;

    /**
     * ButterKnife assigns these views in onCreateView, so they are null before it runs. The date,
     * time, price, target, cashier, status, progress status and last update views form the header
     * that populateDetails fills; the rest are written only in success.
     */
    @BindView(R.id.date)
    TextView dateTextView;
    @BindView(R.id.time)
    TextView timeTextView;
    @BindView(R.id.price)
    TextView priceTextView;
    @BindView(R.id.note)
    TextView noteTextView;
    @BindView(R.id.textView_progress_status)
    TextView progressStatusInformationTextView;
    @BindView(R.id.textView_target)
    TextView targetInformationTextView;
    @BindView(R.id.textView_created_at)
    TextView createdAtTextView;
    @BindView(R.id.textView_payment_at)
    TextView paymentAtTextView;
    @BindView(R.id.textView_order_no)
    TextView orderNoTextView;
    @BindView(R.id.textView_cashier)
    TextView cashierInformationTextView;
    @BindView(R.id.image_cashier)
    ImageView cashierImageView;
    @BindView(R.id.textView_order_time)
    TextView orderTimeTextView;
    @BindView(R.id.textView_guests_count)
    TextView guestsCountTextView;
    @BindView(R.id.textView_driver)
    TextView orderDriverTextView;
    @BindView(R.id.textView_client)
    TextView orderClientTextView;
    @BindView(R.id.textView_invoice)
    TextView orderInvoiceTextView;
    @BindView(R.id.textView_recipient)
    TextView orderRecipientTextView;
    /**
     * Container for every row built in code; rows appear in the order they are added, so the call
     * order in success decides the on-screen order.
     */
    @BindView(R.id.table_layout_order_items)
    TableLayout orderItemsTableLayout;
    @BindView(R.id.target)
    TextView targetTextView;
    @BindView(R.id.cashier)
    TextView cashierTextView;
    @BindView(R.id.progress_status)
    TextView progressStatusTextView;
    @BindView(R.id.status)
    TextView statusTextView;
    @BindView(R.id.image_target)
    ImageView targetImageView;
    @BindView(R.id.image_progress_status)
    ImageView progressStatusImageView;
    @BindView(R.id.image_status)
    ImageView statusImageView;
    @BindView(R.id.textView_status)
    TextView orderStatusTextView;
    @BindView(R.id.textView_last_update)
    TextView lastUpdateTextView;
    @BindView(R.id.image_driver)
    CircleImageView imageDriver;
    @BindView(R.id.avatar_cashier)
    CircleImageView imageCashier;

    /**
     * Kept so success can look up labels and separators that have no bound field and toggle their
     * visibility.
     */
    public View rootView;

    /**
     * Handle of the details request started in onCreateView; stays null when no request was made,
     * which onDestroy checks.
     */
    public Disposable disposable;

    /**
     * Fixed to Locale.US so digits and separators do not change with the device language; shared
     * by every instance because the fields are static.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * Avatars are cached in memory and on disk, and resetViewBeforeLoading clears the target view
     * first so a previous picture is not shown while the new one loads.
     */
    public static final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).build();


    @Override
    @SuppressLint("ShowToast")
    public void failure(Throwable t) {
        if (getOwnerActivity() != null) {
            Toast toast = Toast.makeText(getOwnerActivity(), R.string.connection_without_data, Toast.LENGTH_LONG);
            getOwnerActivity().showToast(toast);
        }
    }

    @Override
    public void checkExpiredToken(String requestTag, String message) {
        // isAdded guards the call because getOwnerActivity is used here without its own null
        // check; requestTag is not read.
        if(isAdded()){
            getOwnerActivity().checkTokenExpired(message);
        }
    }


    /**
     * Appends one label/value line to the items table: the label is pinned to the left and the
     * formatted money value to the right inside a full-width RelativeLayout. success uses it for
     * tax lines, totals and payments, and the lines appear in the order it is called.
     */
    public final void addTotalRow(String label, double value) {
        RelativeLayout relativeLayout = new RelativeLayout(getOwnerActivity());
        relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        relativeLayout.setPadding(30, 10, 10, 10);

        TextView labelTextView = new TextView(getOwnerActivity());
        labelTextView.setText(label);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 0, 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelTextView.setLayoutParams(params);

        TextView valueTextView = new TextView(getOwnerActivity());
        // Money is formatted for the owner activity's current location, so this relies on that
        // location being available when success runs.
        valueTextView.setText(Utils.getMoneyString(value, getOwnerActivity().getCurrentLocation()));
        RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.setMargins(0, 0, 10, 0);
        valueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        valueTextView.setLayoutParams(valueParams);
        valueTextView.setTextColor(getResources().getColor(R.color.black));

        relativeLayout.addView(labelTextView);
        relativeLayout.addView(valueTextView);

        orderItemsTableLayout.addView(relativeLayout);
    }

    /**
     * Appends a line for each ingredient whose order item id equals the given item's id, scanning
     * the whole ingredient list on every call. Every match is shown, unlike notes and discounts,
     * which stop at the first.
     */
    public final void addItemIngredients(OrderItem item) {
        for (OrderItemIngredient ingredient : order.getOrderItemIngredients()) {
            if (ingredient.getOrderItemId().equals(item.getId())) {

                TextView ingredientTextView = new TextView(getOwnerActivity());
                StringBuilder str = new StringBuilder();
                // A returned ingredient gets a "-" prefix and a strike-through; any other gets
                // "+". For example an added ingredient shows as +Name(price), while a returned one
                // shows as -Name(price) crossed out.
                if (ingredient.isReturned()) {
                    str.append("-");
                } else {
                    str.append("+");
                }
                str.append(ingredient.getIngredientName()).append("(").append(Utils.getMoneyString(ingredient.getGrossPriceTotal(),getOwnerActivity().getCurrentLocation(), false)).append(")");
                ingredientTextView.setText(str.toString());
                if (ingredient.isReturned()) {
                    ingredientTextView.setPaintFlags(ingredientTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                ingredientTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The 40-pixel left padding indents these lines under their item row; notes and
                // discounts use the same value so all three line up.
                ingredientTextView.setPadding(40, 5, 5, 5);
                orderItemsTableLayout.addView(ingredientTextView);
            }
        }
    }

    /**
     * Appends the item's note, if any. A note matches only with a non-null order item id equal to
     * the item's id and the type "order_item". The loop breaks at the first match, so at most one
     * note is shown per item even when several match.
     */
    public final void addItemNotes(OrderItem item) {
        for (Note note : order.getNotes()) {
            if (note.getOrderItemId() != null && item.getId().equals(note.getOrderItemId()) && "order_item".equals(note.getType())) {

                TextView noteTextView = new TextView(getOwnerActivity());
                noteTextView.setText(note.getContent());
                noteTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.note, 0, 0, 0);
                noteTextView.setCompoundDrawablePadding(5);
                noteTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                noteTextView.setPadding(40, 5, 5, 5);
                orderItemsTableLayout.addView(noteTextView);
                break;
            }
        }
    }

    /**
     * Appends the first discount tied to the given item and stops, so further discounts for the
     * same item are not shown. The value is multiplied by -1 before formatting, so a stored
     * discount of 5 displays as -5, in pink.
     */
    public final void addAppliedDiscounts(OrderItem item) {
        for (AppliedDiscount appliedDiscount : order.getAppliedDiscounts()) {
            if (appliedDiscount.getOrderItemId() != null && item.getId().equals(appliedDiscount.getOrderItemId())) {
                TextView discountTextView = new TextView(getOwnerActivity());
                discountTextView.setText(appliedDiscount.getName() + " (" + Utils.getMoneyString(-1 * appliedDiscount.getValue(), getOwnerActivity().getCurrentLocation(), false) + ")");
                discountTextView.setTextColor(getResources().getColor(R.color.pink));
                discountTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                discountTextView.setPadding(40, 5, 5, 5);
                orderItemsTableLayout.addView(discountTextView);
                break;
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_details, container, false);

        ButterKnife.bind(this, rootView);

        if (order != null) {
            Location currentLocation = getOwnerActivity().getCurrentLocation();
            if (currentLocation != null && Service.getInstance().getOwner() != null) {
                disposable = Service.getInstance().getOrderDetails(order, currentLocation, this);
            }

            populateDetails();
        } else {
            getOwnerActivity().onBackPressed();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }


    /**
     * Receives the fetched order and builds the detailed view from it. It overwrites the order
     * field first, because the row helpers read notes, ingredients and discounts through that
     * field.
     */
    @Override
    public void success(Order order) {
        this.order = order;

        // Sorts the items in place by OrderItem's own ordering, which fixes the order of the rows
        // built below.
        Collections.sort(this.order.getOrderItems());

        Note orderNote = null;
        Note refundNote = null;
        // Keeps the last note of type "order" and the last order-level "refund" note, meaning one
        // with no order item id; item notes are left to addItemNotes.
        for (Note note : this.order.getNotes()) {
            if ("order".equals(note.getType())) {
                orderNote = note;
            } else if ("refund".equals(note.getType()) && note.getOrderItemId() == null) {
                refundNote = note;
            }
        }

        // A refund note wins over the order note. If neither exists, the note views keep the
        // visibility the layout gives them.
        if (refundNote != null) {
            noteTextView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.textView_note).setVisibility(View.VISIBLE);
            noteTextView.setText(refundNote.getContent());
        } else if (orderNote != null) {
            noteTextView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.textView_note).setVisibility(View.VISIBLE);
            noteTextView.setText(orderNote.getContent());
        }

        progressStatusInformationTextView.setText(Utils.getNameOfProgressStatus(getOwnerActivity(), this.order.getProgressStatus()));
        targetInformationTextView.setText(Utils.getNameOfTarget(getOwnerActivity(), this.order.getTarget()));


        int guestsCount = this.order.getGuestsCount();
        StringBuilder guestsCountStringBuilder = new StringBuilder();
        // Worked cases: 1 gives person_one and 3 gives persons, while 0 and 5 both fall through to
        // persons_all.
        guestsCountStringBuilder.append(guestsCount).append(" ");
        // plural form of "person" depends on the count (1, 2-4, other)
        if (guestsCount == 1) {
            guestsCountStringBuilder.append(getResources().getString(R.string.person_one));
        } else if (guestsCount > 1 && guestsCount < 5) {
            guestsCountStringBuilder.append(getResources().getString(R.string.persons));
        } else {
            guestsCountStringBuilder.append(getResources().getString(R.string.persons_all));
        }
        guestsCountTextView.setText(guestsCountStringBuilder.toString());

        // getDuration is passed to formatTimeFromSeconds, so it is read as a count of seconds.
        orderTimeTextView.setText(Utils.formatTimeFromSeconds(this.order.getDuration()));
        createdAtTextView.setText(dateTimeFormat.format(this.order.getCreatedAt()));
        // An unpaid order has no payment time, so the value, its label and the separator below it
        // are hidden together.
        if (this.order.getPaidAt() != null) {
            paymentAtTextView.setText(dateTimeFormat.format(this.order.getPaidAt()));
        } else {
            paymentAtTextView.setVisibility(View.GONE);
            rootView.findViewById(R.id.textView_label_payment_at).setVisibility(View.GONE);
            rootView.findViewById(R.id.information_separator6).setVisibility(View.GONE);
        }
        // With a terminal short id, the number shows as the short id, a space, then the order
        // number; otherwise it shows the order number alone.
        if (!TextUtils.isEmpty(this.order.getTerminalShortId())) {
            orderNoTextView.setText(String.format(Locale.US, "%s %s", this.order.getTerminalShortId(), this.order.getOrderNo()));
        } else {
            orderNoTextView.setText(String.valueOf(this.order.getOrderNo()));
        }

        // The cashier avatar URL is the owner's assets URL joined with the avatar path, and the
        // image is hidden when there is no avatar. When there is no cashier, nothing in this panel
        // changes.
        if (this.order.getCashier() != null) {
            cashierInformationTextView.setText(this.order.getCashier().getFullNameOrEmail());
            if (this.order.getCashier().getAvatar() != null) {
                AlvoTecApp.imageLoader.displayImage(Service.getInstance().getOwner().getAssetsUrl()+this.order.getCashier().getAvatar(), imageCashier, imageOptions);
                imageCashier.setVisibility(View.VISIBLE);
            } else {
                imageCashier.setVisibility(View.GONE);
            }
        }

        orderStatusTextView.setText(Utils.getNameOfStatus(getOwnerActivity(), this.order.getStatus()));


        // The client, invoice and recipient rows are each shown only when the object exists and
        // has an id. Each shows its label, separator and value together; otherwise they stay as
        // the layout sets them.
        if (this.order.getOrderClient() != null && this.order.getOrderClient().getId() != null) {
            rootView.findViewById(R.id.textView_label_client).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.information_separator9).setVisibility(View.VISIBLE);
            orderClientTextView.setVisibility(View.VISIBLE);
            orderClientTextView.setText(Utils.getOrderClientInfo(this.order.getOrderClient()));
        }

        if (this.order.getOrderClientInvoice() != null && this.order.getOrderClientInvoice().getId() != null) {
            rootView.findViewById(R.id.textView_label_invoice).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.information_separator10).setVisibility(View.VISIBLE);
            orderInvoiceTextView.setVisibility(View.VISIBLE);
            orderInvoiceTextView.setText(Utils.getOrderClientInfo(this.order.getOrderClientInvoice()));
        }

        if (this.order.getOrderClientRecipient() != null && this.order.getOrderClientRecipient().getId() != null) {
            rootView.findViewById(R.id.textView_label_recipient).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.information_separator12).setVisibility(View.VISIBLE);
            orderRecipientTextView.setVisibility(View.VISIBLE);
            orderRecipientTextView.setText(Utils.getOrderClientInfo(this.order.getOrderClientRecipient()));
        }

        // The driver row is shown with its label and separator whenever a driver is present; the
        // avatar follows the same URL rule as the cashier's.
        if (this.order.getDriver() != null) {
            rootView.findViewById(R.id.textView_label_driver).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.information_separator11).setVisibility(View.VISIBLE);
            orderDriverTextView.setVisibility(View.VISIBLE);
            orderDriverTextView.setText(this.order.getDriver().getFullNameOrEmail());

            if (this.order.getDriver().getAvatar() != null) {
                AlvoTecApp.imageLoader.displayImage(Service.getInstance().getOwner().getAssetsUrl()+this.order.getDriver().getAvatar(), imageDriver, imageOptions);
                imageDriver.setVisibility(View.VISIBLE);
            } else {
                imageDriver.setVisibility(View.GONE);
            }
        }


        // Builds one block per active top-level item, meaning one with no parent id: a header row,
        // its extras and a thin separator. Child items never get a block of their own here; they
        // appear only under a set parent.
        for (OrderItem orderItem : this.order.getOrderItems()) {
            if (orderItem.getOrderItemParentId() == null && orderItem.isActive()) {
                LinearLayout linearLayoutParent = new LinearLayout(getOwnerActivity());
                linearLayoutParent.setOrientation(LinearLayout.HORIZONTAL);
                linearLayoutParent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayoutParent.setPadding(10, 10, 10, 10);

                TextView itemName = new TextView(getOwnerActivity());
                itemName.setText(orderItem.getItemName());
                itemName.setTextColor(getResources().getColor(R.color.black));
                // The column weights 0.45, 0.15, 0.17 and 0.23 add up to 1 and use zero widths, so
                // name, quantity, unit price and total split the row width in those proportions.
                LinearLayout.LayoutParams itemNameTvParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.45f);
                itemNameTvParam.setMargins(10, 0, 0, 0);
                itemName.setLayoutParams(itemNameTvParam);

                TextView itemQuantity = new TextView(getOwnerActivity());
                itemQuantity.setText(String.format("%sx", orderItem.getQuantity()));
                LinearLayout.LayoutParams itemQuantityParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.15f);
                itemQuantity.setLayoutParams(itemQuantityParam);
                itemQuantity.setGravity(Gravity.CENTER);

                TextView grossForASingleItem = new TextView(getOwnerActivity());
                grossForASingleItem.setText(Utils.getMoneyString(orderItem.getGrossPriceSingle(), getOwnerActivity().getCurrentLocation(), false));
                LinearLayout.LayoutParams gASIParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.17f);
                grossForASingleItem.setLayoutParams(gASIParam);
                grossForASingleItem.setGravity(Gravity.CENTER);

                TextView grossTotal = new TextView(getOwnerActivity());
                grossTotal.setText(Utils.getMoneyString(orderItem.getGrossPriceTotal(), getOwnerActivity().getCurrentLocation(), false));
                LinearLayout.LayoutParams gTParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.23f);
                gTParam.setMargins(0, 0, 10, 0);
                grossTotal.setGravity(Gravity.CENTER);
                grossTotal.setLayoutParams(gTParam);
                grossTotal.setTextColor(getResources().getColor(R.color.black));

                linearLayoutParent.addView(itemName);
                linearLayoutParent.addView(itemQuantity);
                linearLayoutParent.addView(grossForASingleItem);
                linearLayoutParent.addView(grossTotal);
                orderItemsTableLayout.addView(linearLayoutParent);

                // Simple items and "predefined" sets show their own notes, ingredients and
                // discount. Any other set type instead lists its active children, each as a bullet
                // line followed by that child's notes and ingredients, and ends with the parent's
                // discount.
                if (orderItem.getItemSetType() == null || "predefined".equals(orderItem.getItemSetType())) {

                    addItemNotes(orderItem);

                    addItemIngredients(orderItem);

                    addAppliedDiscounts(orderItem);
                } else {

                    // Scans the full item list for each set parent, so children appear in sorted
                    // order; order here is the method parameter, the same object just stored in
                    // the field.
                    for (OrderItem subItem : order.getOrderItems()) {
                        if (subItem.isActive() && subItem.getOrderItemParentId() != null && orderItem.getId().equals(subItem.getOrderItemParentId())) {

                            TextView subItemTextView = new TextView(getOwnerActivity());
                            subItemTextView.setText(String.format("\u2022 %s", subItem.getItemName()));
                            subItemTextView.setTextColor(getResources().getColor(R.color.black));
                            LinearLayout.LayoutParams subItemTextViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            subItemTextViewParams.setMargins(10, 0, 0, 0);
                            subItemTextView.setLayoutParams(subItemTextViewParams);
                            subItemTextView.setPadding(20, 0, 0, 0);
                            orderItemsTableLayout.addView(subItemTextView);

                            addItemNotes(subItem);

                            addItemIngredients(subItem);

                        }
                    }

                    addAppliedDiscounts(orderItem);
                }


                // A 3-pixel, full-width line closes each item block.
                View view = new View(getOwnerActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
                view.setPadding(0, 20, 0, 20);
                view.setBackgroundColor(getOwnerActivity().getResources().getColor(R.color.dark_white));
                orderItemsTableLayout.addView(view);
            }
        }

        // Tax lines come first, each labelled with the tax name, code, a dash and the rate with a
        // percent sign. They are followed by the tax total, the subtotal, the global discount only
        // when it is above zero, and the net and gross totals.
        for (OrderTaxTotalizer orderTaxTotalizer : this.order.getOrderTaxTotalizers()) {
            addTotalRow(orderTaxTotalizer.getTaxName() + " " + orderTaxTotalizer.getTaxCode() + " - " + orderTaxTotalizer.getTaxRate() + "%", orderTaxTotalizer.getTotalTax());
        }
        addTotalRow(getResources().getString(R.string.order_details_tax_total), this.order.getTaxTotal());
        addTotalRow(getResources().getString(R.string.order_details_subtotal), this.order.getGrossPrice());
        if (this.order.getDiscountGlobal() > 0d) {
            addTotalRow(getResources().getString(R.string.order_details_discount), this.order.getDiscountGlobal());
        }
        addTotalRow(getResources().getString(R.string.order_details_net_price), this.order.getNetPriceTotal());
        addTotalRow(getResources().getString(R.string.order_details_gross_price), this.order.getGrossPriceTotal());

        // A separator divides the totals from the payment lines; each payment then adds one row
        // labelled by its method.
        View view = new View(getOwnerActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
        view.setPadding(20, 5, 0, 5);
        view.setBackgroundColor(getOwnerActivity().getResources().getColor(R.color.dark_white));
        orderItemsTableLayout.addView(view);

        for (Payment payment : this.order.getPayments()) {
            addTotalRow(payment.getPaymentMethod(), payment.getAmount());
        }
        // Run again so the header reflects the fetched order rather than the one passed in.
        populateDetails();
    }

    @Override
    public void onLocationChange() {
        getOwnerActivity().onBackPressed();
    }

    /**
     * Fills the header from the order field. It is called from onCreateView with the passed-in
     * order and again from success. It formats createdAt and updatedAt directly, so both must be
     * set on whichever order is current.
     */
    public final void populateDetails() {

        // The price is skipped when no location is set, leaving the text the view already had.
        if (getOwnerActivity().getCurrentLocation() != null) {
            priceTextView.setText(Utils.getMoneyString(this.order.getGrossPriceTotal(), getOwnerActivity().getCurrentLocation()));
        }
        dateTextView.setText(dateFormat.format(this.order.getCreatedAt()));
        timeTextView.setText(timeFormat.format(this.order.getCreatedAt()));


        if (this.order.getCashier() != null) {
            cashierTextView.setText(this.order.getCashier().getFullNameOrEmail());
            if (this.order.getCashier().getAvatar() != null) {
                AlvoTecApp.imageLoader.displayImage(Service.getInstance().getAssetsUrl()+this.order.getCashier().getAvatar(), cashierImageView, imageOptions);
            }

        }
        lastUpdateTextView.setText(dateTimeFormat.format(this.order.getUpdatedAt()));

        progressStatusTextView.setText(Utils.getNameOfProgressStatus(getOwnerActivity(), this.order.getProgressStatus()));

        // Maps the progress status to an icon and a text color. created and paid share an icon;
        // hold is colored nugget, completed pink and the rest blue. An empty or unknown value
        // leaves the icon and color unchanged.
        if (this.order.getProgressStatus() != null && !this.order.getProgressStatus().isEmpty()) {
            switch (this.order.getProgressStatus()) {
                case "created":
                case "paid":
                    progressStatusImageView.setImageResource(R.mipmap.created);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case "taken":
                    progressStatusImageView.setImageResource(R.mipmap.taken);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case "enqueued":
                    progressStatusImageView.setImageResource(R.mipmap.enqueued);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case "in_progress":
                    progressStatusImageView.setImageResource(R.mipmap.in_progress);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case "rejected":
                    progressStatusImageView.setImageResource(R.mipmap.rejected);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case "hold":
                    progressStatusImageView.setImageResource(R.mipmap.hold);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.nugget));
                    break;
                case "on_the_way":
                    progressStatusImageView.setImageResource(R.mipmap.on_the_way);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.blue));
                    break;
                case "completed":
                    progressStatusImageView.setImageResource(R.mipmap.completed);
                    progressStatusTextView.setTextColor(getResources().getColor(R.color.pink));
                    break;
                default:
                    break;
            }
        }

        // A table order shows the table number and room name on two lines; any other target shows
        // the target's display name.
        if (this.order.getTarget() != null && "table".equals(this.order.getTarget())) {
            targetTextView.setText(this.order.getTableNo() + "\n" + this.order.getRoomName());
        } else {
            targetTextView.setText(Utils.getNameOfTarget(getOwnerActivity(), this.order.getTarget()));
        }

        // Picks the target icon. Several targets share one, such as table, reservation and
        // in_restaurant. Unknown values leave the icon unchanged.
        if (this.order.getTarget() != null && !this.order.getTarget().isEmpty()) {
            switch (this.order.getTarget()) {
                case "without_table":
                case "retail":
                    targetImageView.setImageResource(R.mipmap.without_table);
                    break;
                case "table":
                case "reservation":
                case "in_restaurant":
                    targetImageView.setImageResource(R.mipmap.table);
                    break;
                case "catering":
                    targetImageView.setImageResource(R.mipmap.catering);
                    break;
                case "delivery":
                    targetImageView.setImageResource(R.mipmap.delivery);
                    break;
                case "long_term":
                    targetImageView.setImageResource(R.mipmap.long_term);
                    break;
                case "preorder":
                    targetImageView.setImageResource(R.mipmap.preorder_blue);
                    break;
                case "takeout":
                    targetImageView.setImageResource(R.mipmap.takeout);
                    break;
                default:
                    break;
            }
        }
        statusTextView.setText(Utils.getNameOfStatus(getOwnerActivity(), this.order.getStatus()));

        // Sets the status icon and color. deposit and paid_refundable_deposit reuse the paid icon
        // in green, and the three refund or cancel values use the refunded icon in pink. open and
        // rejected set only the icon, leaving the text color as it was.
        if (this.order.getStatus() != null && !this.order.getStatus().isEmpty()) {
            switch (this.order.getStatus()) {
                case "deposit":
                case "paid_refundable_deposit":
                    statusImageView.setImageResource(R.mipmap.paid);
                    statusTextView.setTextColor(getResources().getColor(R.color.green));
                    break;
                case "open":
                    statusImageView.setImageResource(R.mipmap.open);
                    break;
                case "rejected":
                    statusImageView.setImageResource(R.mipmap.rejected);
                    break;
                case "refunded_refundable_deposit":
                case "refunded":
                case "deposit_cancelled":
                    statusImageView.setImageResource(R.mipmap.refunded);
                    statusTextView.setTextColor(getResources().getColor(R.color.pink));
                    break;
                case "paid":
                    statusImageView.setImageResource(R.mipmap.paid);
                    statusTextView.setTextColor(getResources().getColor(R.color.green));
                    break;
                default:
                    break;
            }
        }
    }
}
