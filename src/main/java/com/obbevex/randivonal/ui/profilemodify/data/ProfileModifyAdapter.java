package com.obbevex.randivonal.ui.profilemodify.data;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.obbevex.randivonal.R;
import com.obbevex.randivonal.logic.AlternativeTextUtils;
import com.obbevex.randivonal.bo.database.NamedApiItem;
import com.obbevex.randivonal.menu.ActionMenuItem;
import com.obbevex.randivonal.menu.ClickableMenuItem;
import com.obbevex.randivonal.menu.CountedMenuItem;
import com.obbevex.randivonal.menu.DatabaseListItem;
import com.obbevex.randivonal.menu.MenuItem2;
import com.obbevex.randivonal.ui.profilemodify.viewholder.BirthdayViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.EditTextFieldViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.HeaderViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.HeightViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.LocationViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.MultiSelectViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.SexViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.SingleSelectViewHolder;
import com.obbevex.randivonal.ui.profilemodify.viewholder.WeightViewHolder;
import com.obbevex.randivonal.ui.view.SelectDialog;
import com.appyvet.rangebar.RangeBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter to attach required layouts based on known view types, and bind the items to them
 */
public class ProfileModifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DatePickerDialog.OnDateSetListener {

    /* Save the current selected position, initialized to the default, will be changed by the date picker */
    private int selectedPosition = 2;

    /* Save the sex/gender to select the correct text */
    private int gender;

    /* Items to show in the list */
    private final List<MenuItem2> items;

    /**
     * Constructor for the adapter
     *
     * @param gender The selected gender on load
     * @param items  The list of items to show in the list
     */
    public ProfileModifyAdapter(final int gender, final List<MenuItem2> items) {
        this.gender = gender;
        this.items = items;
    }

    /**
     * Shortcut to select female in sex view
     */
    private void selectFemale(final ToggleButton female, final ToggleButton male) {
        male.setChecked(false);
        female.setChecked(true);

        female.setEnabled(false);
        male.setEnabled(true);
    }

    /**
     * Shortcut to select male in sex view
     */
    private void selectMale(final ToggleButton female, final ToggleButton male) {
        male.setChecked(true);
        female.setChecked(false);

        female.setEnabled(true);
        male.setEnabled(false);
    }

    public void setGender(final int gender) {
        this.gender = gender;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return items.get(position).itemId;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // One listener serves every birthday row, so selectedPosition decides which item gets the
        // date. It is set in the row's click handler before the dialog opens. The cast assumes
        // that position holds a CountedMenuItem, which also applies to the default of 2 if this
        // runs before any click.
        final CountedMenuItem item = (CountedMenuItem) items.get(selectedPosition);
        // The month from DatePicker is zero-based and is passed on unchanged. For example, March
        // 15, 1990 arrives as "1990", "2", "15".
        item.callback.onSelected(String.valueOf(year), String.valueOf(month), String.valueOf(dayOfMonth));

        // The counters hold year, zero-based month and day. Bind adds 1 to the month before
        // formatting, and a year of 0 means no date is set.
        item.setTotalCount(year);
        item.setUnreadCount(month);
        item.setSelectedCount(dayOfMonth);

        notifyItemChanged(selectedPosition);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SingleSelectViewHolder) {
            final SingleSelectViewHolder singleHolder = (SingleSelectViewHolder) holder;
            // Type 10 items must be ClickableMenuItem and type 0 items DatabaseListItem. Otherwise
            // the casts below throw ClassCastException.
            if (getItemViewType(position) == 10) { //View with a clickListener
                final ClickableMenuItem item = (ClickableMenuItem) items.get(position);

                singleHolder.text.setHint(item.title);
                singleHolder.label.setText(item.title);

                singleHolder.text.setOnClickListener(item.getClickListener());

                if (item.subtitle != null) {
                    singleHolder.text.setText(item.subtitle);
                    singleHolder.label.setVisibility(View.VISIBLE);
                } else {
                    singleHolder.text.setText("");
                    singleHolder.label.setVisibility(View.INVISIBLE);
                }
            } else { //Any view that is clickable to open a select dialog
                final MenuItem2 item = items.get(position);

                singleHolder.text.setHint(item.title);
                singleHolder.label.setText(item.title);

                /* When clicked on, show a select dialog with the on click listener */
                singleHolder.text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //Get the current item again, as the position can change
                        int position = singleHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final DatabaseListItem item = (DatabaseListItem) items.get(position);
                        final Context context = singleHolder.itemView.getContext();

                        //Apply the alternative text rules for the select dialog
                        final List<String> names = NamedApiItem.namesOf(item.loadOptions());
                        // Gender is read when the dialog opens, so a setGender call affects
                        // dialogs opened later without a rebind.
                        AlternativeTextUtils.pickAlternatives(gender, names);

                        //Create dialog and set the click listener to pass the chosen item's API key to the callback
                        final SelectDialog dialog = new SelectDialog(context, item.title, names);
                        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                // The subtitle keeps the shown name, with alternatives already
                                // applied. The callback gets the API key instead.
                                item.subtitle = ((TextView) view).getText().toString();
                                singleHolder.text.setText(item.subtitle);
                                singleHolder.label.setVisibility(View.VISIBLE);

                                // The clicked position indexes a fresh loadOptions() list, so it
                                // must keep the order the names were built from.
                                item.callback.onSelected(String.valueOf(((NamedApiItem) item.loadOptions().get(position)).api_key));
                                dialog.dismiss();
                            }
                        });

                        //Actually show the dialog, created above
                        dialog.show();
                    }
                });

                /* If the data is set, then show the current value and make the label visible */
                if (item.subtitle != null) {
                    //Items of type 0 have alternative text in them
                    if (item.itemId == 0) {
                        // The stored subtitle keeps its alternatives, and the gender is applied
                        // only when displayed. A later setGender changes this text on the next
                        // bind.
                        final String text = AlternativeTextUtils.resolveAlternatives(item.subtitle, gender, "velem");
                        singleHolder.text.setText(text);
                    } else {
                        singleHolder.text.setText(item.subtitle);
                    }

                    singleHolder.label.setVisibility(View.VISIBLE);
                } else {
                    singleHolder.text.setText("");
                    singleHolder.label.setVisibility(View.INVISIBLE);
                }
            }
        } else if (holder instanceof MultiSelectViewHolder) {
            final MultiSelectViewHolder multiHolder = (MultiSelectViewHolder) holder;
            // Type 1 items must be DatabaseListItem, or the cast throws.
            final DatabaseListItem item = (DatabaseListItem) items.get(position);

            multiHolder.text.setHint(item.title);
            multiHolder.label.setText(item.title);

            //The click listener is optional
            if (item.getClickListener() != null) {
                multiHolder.text.setOnClickListener(item.getClickListener());
            }

            if (item.subtitle != null) {
                multiHolder.text.setText(item.subtitle);
                multiHolder.label.setVisibility(View.VISIBLE);
            } else {
                multiHolder.text.setText("");
                multiHolder.label.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof EditTextFieldViewHolder) {
            final EditTextFieldViewHolder editHolder = (EditTextFieldViewHolder) holder;
            final MenuItem2 item = items.get(position);

            editHolder.textContainer.setHint(item.title);

            if (editHolder.watcher != null) {
                editHolder.text.removeTextChangedListener(editHolder.watcher);
            }

            editHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence string, int i, int i1, int i2) {
                    // The subtitle is updated on every keystroke, so a rebind after scrolling
                    // restores the typed text.
                    item.subtitle = string.toString();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    item.callback.onSelected(editable.toString());
                }
            };
            editHolder.text.addTextChangedListener(editHolder.watcher);

            //Need to update the text too, because of the recycler
            if (item.subtitle != null) {
                // This setText runs the watcher added above, so the callback also receives the
                // stored value on each bind.
                editHolder.text.setText(item.subtitle);
            } else {
                editHolder.text.setText("");
            }
        } else if (holder instanceof WeightViewHolder) {
            final WeightViewHolder weightHolder = (WeightViewHolder) holder;
            final MenuItem2 item = items.get(position);

            //Set up our listener, it will update the text so it has a different meaning when they are at the start or end
            weightHolder.weight.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                              int rightPinIndex, String leftPinValue, String rightPinValue) {
                    // Pin index 0 maps to 39, which stands for "below 40", and 141 stands for
                    // "above 140". For example, index 61 gives 100 kg.
                    int av = 39 + rightPinIndex;  //Add the offset for getting value

                    if (av == 141)  //Handle the upper special case
                        weightHolder.weightLabel.setText(Html.fromHtml(weightHolder.itemView.getResources().
                                getString(R.string.weight_label) + " <b>140 kg felett</b>"));
                    else if (av == 39) //Handle the lower special case
                        weightHolder.weightLabel.setText(Html.fromHtml(weightHolder.itemView.getResources().
                                getString(R.string.weight_label) + " <b>40 kg alatt</b>"));
                    else { //Handle everything else in the middle
                        final String pass = String.valueOf(av);
                        weightHolder.weightLabel.setText(Html.fromHtml(weightHolder.itemView.getResources().
                                getString(R.string.weight_label) + " <b>" + pass + " kg</b>"));
                    }

                    //And then set the subtitle and call back too
                    item.callback.onSelected(String.valueOf(av));
                    // The callback runs before the subtitle is updated, so it cannot read the new
                    // value from the item.
                    item.subtitle = String.valueOf(av);
                }
            });

            //Handle displaying the special case values when the user moves the seek pin
            weightHolder.weight.setPinTextFormatter(new RangeBar.PinTextFormatter() {
                @Override
                public String getText(String value) {
                    // Pin values must be integer strings, or parseInt throws
                    // NumberFormatException.
                    final int val = Integer.parseInt(value);
                    if(val == 39) //Show the text for the special cases
                        return "<40";
                    if(val == 141) //Show the text for the special cases
                        return ">140";

                    return value;
                }
            });

            //We need to set up the UI with the original data if there is existing one
            if (item.subtitle != null) {
                // The subtitle must be an integer string, or parseInt throws
                // NumberFormatException.
                int weightval = Integer.parseInt(item.subtitle);

                //We need to handle the special cases as well
                if (weightval < 39)
                    weightval = 39;

                weightHolder.weight.setSeekPinByIndex(weightval - 39);

                if (weightval == 141)//Handling upper special case
                    weightHolder.weightLabel.setText(Html.fromHtml(weightHolder.itemView.getResources().
                            getString(R.string.weight_label) + " <b>140 kg felett</b>"));
                else if (weightval == 39) //Handling lower special case
                    weightHolder.weightLabel.setText(Html.fromHtml(weightHolder.itemView.getResources().
                            getString(R.string.weight_label) + " <b>40 kg alatt</b>"));
                else { //Handling everything else in the middle
                    final String pass = String.valueOf(weightval);
                    weightHolder.weightLabel.setText(Html.fromHtml(weightHolder.itemView.getResources().
                            getString(R.string.weight_label) + " <b>" + pass + " kg</b>"));
                }
            }
        } else if (holder instanceof HeightViewHolder) {
            final HeightViewHolder heightHolder = (HeightViewHolder) holder;
            final MenuItem2 item = items.get(position);

            //Set up our listener, it will update the text so it has a different meaning when they are at the start or end
            heightHolder.height.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
                @Override
                public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex,
                                  int rightPinIndex, String leftPinValue, String rightPinValue) {
                    // Pin index 0 maps to 139, which stands for "below 140", and 211 stands for
                    // "above 210". For example, index 31 gives 170 cm.
                    int av = 139 + rightPinIndex;

                    //Handle the special upper and lower special cases
                    String pass;
                    if (av == 139)
                        pass = heightHolder.itemView.getResources().getString(R.string.registration_height)
                                + ": <b>140 cm alatt</b>";
                    else if (av == 211)
                        pass = heightHolder.itemView.getResources().getString(R.string.registration_height)
                                + ": <b>210 cm felett</b>";
                    else
                        pass = heightHolder.itemView.getResources().getString(R.string.registration_height) + ": <b>"
                                + av + " cm</b>";

                    //Set the subtitle, the label and call back too
                    item.subtitle = String.valueOf(av);
                    heightHolder.heightLabel.setText(Html.fromHtml(pass));
                    item.callback.onSelected(String.valueOf(av));
                }
            });

            //Handle displaying the special case values when the user moves the seek pin
            heightHolder.height.setPinTextFormatter(new RangeBar.PinTextFormatter() {
                @Override
                public String getText(String value) {
                    // Both checks unbox Integer.valueOf to int, so the comparison is by value.
                    if(Integer.valueOf(value) == 139) //Show the text for the special cases
                        return "<140";

                    if(Integer.valueOf(value) == 211)//Show the text for the special cases
                        return ">210";

                    return value;
                }
            });

            //We need to set up the UI with the original data if there is existing one
            if (item.subtitle != null) {
                // The subtitle must be an integer string, or parseInt throws
                // NumberFormatException.
                int heightval = Integer.parseInt(item.subtitle);

                //We need to handle the special cases as well
                if(heightval < 139)
                    heightval = 139;

                heightHolder.height.setSeekPinByIndex(heightval - 139);

                String pass;
                if(heightval == 139)//Handling lower special case
                    pass = heightHolder.itemView.getResources().getString(R.string.registration_height)
                            + ": <b>&lt;140 cm</b>";
                else if(heightval == 211) //Handling upper special case
                    pass = heightHolder.itemView.getResources().getString(R.string.registration_height)
                            + ": <b>>210 cm</b>";
                else  //Handling everything else in the middle
                    pass = heightHolder.itemView.getResources().getString(R.string.registration_height) + ": <b>"
                            + heightval + " cm</b>";

                heightHolder.heightLabel.setText(Html.fromHtml(pass));
            }
        } else if (holder instanceof SexViewHolder) {
            final SexViewHolder sexHolder = (SexViewHolder) holder;
            final MenuItem2 item = items.get(position);

            //Handle female button click
            sexHolder.female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback receives item.subtitle, so the subtitle must be assigned before
                    // the call.
                    item.subtitle = String.valueOf(1); //Set the data first

                    // The chosen button is disabled so a second tap cannot uncheck it and leave
                    // neither selected.
                    selectFemale(sexHolder.female, sexHolder.male); //Actually change button state
                    item.callback.onSelected(item.subtitle);
                }
            });

            //Handle male button click
            sexHolder.male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.subtitle = String.valueOf(2); //Set the data first

                    selectMale(sexHolder.female, sexHolder.male); //Actually change button state
                    item.callback.onSelected(item.subtitle);
                }
            });

            //If the UI has to be set up, then either do female or male
            if (item.subtitle != null) {
                final int sex = Integer.parseInt(item.subtitle);
                // Only "1" selects female. Any other integer selects male, and a non-integer
                // throws NumberFormatException.
                if (sex == 1)
                    selectFemale(sexHolder.female, sexHolder.male);
                else
                    selectMale(sexHolder.female, sexHolder.male);
            }
        } else if (holder instanceof BirthdayViewHolder) {
            final BirthdayViewHolder birthdayHolder = (BirthdayViewHolder) holder;
            // Type 8 items must be CountedMenuItem, or the cast throws.
            final CountedMenuItem item = (CountedMenuItem) items.get(position);

            //Handle displaying the dialog when clicked on
            birthdayHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This position is taken at click time, not from the bind, because onDateSet
                    // reads it later.
                    selectedPosition = birthdayHolder.getAdapterPosition(); //update the selected position first

                    //Create a new dialog, and show it, The initial values should be the
                    //Currently selected values of the item
                    final DatePickerDialog dialog = new DatePickerDialog(birthdayHolder.itemView.getContext(),
                    R.style.DatePickerStyle, ProfileModifyAdapter.this, item.getTotalCount(),
                    item.getUnreadCount(), item.getSelectedCount());

                    dialog.show();
                }
            });

            // A year of 0 means no birthday is set, so the fields keep whatever they showed
            // before.
            if (item.getTotalCount() != 0) {
                //Prepare the parser and a default value in case parsing fails
                final SimpleDateFormat format = new SimpleDateFormat(
                        birthdayHolder.itemView.getResources().getString(R.string.registration_dateformat));
                // If parsing fails this stays the current date, so the month field would show the
                // current month.
                Date date = new Date();

                //Update the date to what is specified in the item.
                try {
                    date = format.parse(
                            birthdayHolder.itemView.getResources().getString(R.string.dateFormat, item.getTotalCount(), item.getUnreadCount() + 1, item.getSelectedCount()));
                } catch (ParseException e) {
                    timber.log.Timber.e(e, "Failed to parse date");
                }

                //Actually update the UI
                birthdayHolder.yearField.setText(String.valueOf(item.getTotalCount()));

                // The date is parsed again only to get a month name from this format. The year and
                // day fields use the raw numbers.
                final SimpleDateFormat monthFormat = new SimpleDateFormat(
                        birthdayHolder.itemView.getResources().getString(R.string.registration_month_format));

                final String month = monthFormat.format(date.getTime());
                birthdayHolder.monthField.setText(month);

                birthdayHolder.dayField.setText(String.valueOf(item.getSelectedCount()));
            }
        } else if (holder instanceof LocationViewHolder) {
            final LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
            // Type 9 items must be ActionMenuItem, or the cast throws.
            final ActionMenuItem item = (ActionMenuItem) items.get(position);

            //Assign click listener to the LocationView and the GPS Button
            locationViewHolder.gpsBtn.setOnClickListener(item.getActionListener());

            locationViewHolder.location.setOnClickListener(item.getClickListener());

            if (item.subtitle != null)
                locationViewHolder.location.setText(item.subtitle);
        } else { //Generic header view for anything else
            ((HeaderViewHolder) holder).text.setText(items.get(position).title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The view type is the item's type field unchanged. Types 0 and 10 share a layout, and any
        // unlisted type falls to the header.
        switch (viewType) {
            case 0:  //Views with database populated clickable items
            case 10:
                return new SingleSelectViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_single_select_view, parent, false));
            case 1:  //View with database populated multi select content
                return new MultiSelectViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_multi_select_view, parent, false));
            case 2:  //Edittext
                return new EditTextFieldViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_edittext_view, parent, false));
            case 4:  //Weight view with RangeBar
                return new WeightViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_weight_view, parent, false));
            case 5:  //Height view with RangeBar
                return new HeightViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_height_view, parent, false));
            case 7:  //Sex with toggle buttons
                return new SexViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_data_sex_item, parent, false));
            case 8:  //Birthday item opening the system DatePicker
                return new BirthdayViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_data_birthday_item, parent, false));
            case 9: //Location view with GPS Button
                return new LocationViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_data_location_item, parent, false));
            // The bind's last branch casts to HeaderViewHolder, so every type not listed here must
            // still bind as a header.
            default: //Generic header view
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.profile_modify_header_view, parent, false));
        }
    }
}
