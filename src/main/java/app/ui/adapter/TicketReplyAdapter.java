/*
 * Binds ticket replies into cards in a RecyclerView, one card per TicketReply. onCreateViewHolder
 * inflates the reply layout and looks up the card, date and text views by id. If one is missing,
 * it throws a NullPointerException naming the first one it could not find. onBindViewHolder styles
 * both text views from AppSettings, clears the reply text and hands the raw text to
 * NativeStringParser, whose ParsedTextCallback fills the view when parsing succeeds. The stored
 * date is rewritten for the configured calendar, and the card colour and side padding depend on
 * whether the reply is labelled user.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReplyItemBinding;
import app.model.AppBootstrap;
import app.model.AppSettings;
import app.model.TicketReply;
import app.theme.FontManager;
import app.util.AppUtils;

import com.almelix.tameshk.R;

import ir.almelix.mpapp.libraries.NativeStringParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import ir.huri.jcal.JalaliCalendar;

/**
 * The reply text is cleared before parsing, so a recycled card does not show a previous reply
 * while the callback is pending. Dates are read as yyyy-MM-dd HH:mm:ss in the US locale and
 * rewritten as jalali, gregorian or hijri, by month name or by number. Any other calendar type
 * gets day/month/year, with +1 because Calendar.MONTH counts from zero. Any parse or format
 * exception leaves the stored string unchanged. A reply labelled user gets 60 dp left padding;
 * every other label gets the admin box colour and 60 dp right padding.
 */
public class TicketReplyAdapter extends RecyclerView.Adapter<TicketReplyAdapter.ReplyViewHolder> {        public List<TicketReply> items;public boolean darkMode;public FontManager fonts;public AppSettings settings; public AppCompatActivity activity;public NativeStringParser parser;        public TicketReplyAdapter(List<TicketReply> items, NativeStringParser parser, AppBootstrap activityDataManager, FontManager fontManager, AppCompatActivity activity, boolean darkMode) {this.items = items;this.settings = activityDataManager.getAppConfig();this.fonts = fontManager;this.parser = parser;this.activity=activity;this.darkMode=darkMode;}        @Override public int getItemCount() { return items.size();  }@Override public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) { TicketReply reply =items.get(position);holder.binding.replyText.setTypeface(fonts.getTypeface(settings.getFontOfAppEnvironment(),false));holder.binding.replyDate.setTypeface(fonts.getTypeface(settings.getFontOfAppEnvironment(),false));holder.binding.replyText.setTextColor(AppUtils.resolveTextColor(activity,darkMode,settings.getAppEnvironmentTextColor(),5));holder.binding.replyDate.setTextColor(AppUtils.resolveTextColor(activity,darkMode,settings.getAppEnvironmentTransparentTextColor(),2));holder.binding.replyText.setText("");parser.parse(reply.getText(), new ParsedTextCallback(holder)); String date=reply.getDate(); Locale en = Locale.US; SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", en);try { Date parsedDate = sdf.parse(date);Calendar calendar = Calendar.getInstance();calendar.setTime(parsedDate);          JalaliCalendar JalaliDate = new JalaliCalendar(new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))); if(settings.getAppCalendarType().trim().equals("jalali")){if(settings.getAppCalendarShowMonthType().trim().equals("name")){date = AppUtils.localizeString(settings, JalaliDate.getDay()+" "+JalaliDate.getMonthString()+" "+JalaliDate.getYear() +" - " + calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));}else{date = AppUtils.localizeString(settings,JalaliDate.getYear() +"/" + JalaliDate.getMonth() +"/"+JalaliDate.getDay()+" - "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)); }}else if(settings.getAppCalendarType().trim().equals("gregorian")){if(settings.getAppCalendarShowMonthType().trim().equals("name")){String gr_month_name = new SimpleDateFormat("MMMM", en).format(calendar.getTime());date = AppUtils.localizeString(settings, calendar.get(Calendar.DAY_OF_MONTH)+" "+gr_month_name+" "+calendar.get(Calendar.YEAR)+" - "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));}else{date = AppUtils.localizeString(settings, calendar.get(Calendar.DAY_OF_MONTH)+"/"+(calendar.get(Calendar.MONTH) + 1)+"/"+calendar.get(Calendar.YEAR)+" - "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));}}else if(settings.getAppCalendarType().trim().equals("hijri")){UmmalquraCalendar hijri = new UmmalquraCalendar();hijri.setTime(calendar.getTime());if(settings.getAppCalendarShowMonthType().trim().equals("name")){String month_name = hijri.getDisplayName(Calendar.MONTH,Calendar.SHORT, new Locale("ar"));date = AppUtils.localizeString(settings, hijri.get(Calendar.DAY_OF_MONTH)+" "+month_name+" "+hijri.get(Calendar.YEAR)+" - "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));}else{date = AppUtils.localizeString(settings, hijri.get(Calendar.YEAR)+"/"+(hijri.get(Calendar.MONTH) + 1)+"/"+hijri.get(Calendar.DAY_OF_MONTH)+" - "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));}}else{date = AppUtils.localizeString(settings, calendar.get(Calendar.DAY_OF_MONTH)+"/"+(calendar.get(Calendar.MONTH) + 1)+"/"+calendar.get(Calendar.YEAR)+" - "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE));}} catch (Exception ignored) {}holder.binding.replyDate.setText(date);if(reply.getRuleLabel().trim().equals("user")){holder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings,activity,darkMode,settings.getAppEnvironmentTicketsUserReplyBoxColor(),5));holder.binding.replyLayout.setPadding(AppUtils.dpToPx(60),0,0,0);}else{holder.binding.card.setCardBackgroundColor(AppUtils.resolveBackgroundColor(settings,activity,darkMode,settings.getAppEnvironmentTicketsAdminReplyBoxColor(),4));holder.binding.replyLayout.setPadding(0,0,AppUtils.dpToPx(60),0);}holder.binding.card.setRadius(AppUtils.dpToPx(AppUtils.parseIntOrZero(settings.getAppEnvironmentCardRadius())));}@NonNull@Override public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { View adapterLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_reply, parent, false); /* binds the required views, reporting the first missing one */ int missingId = R.id.card; CardView card = (CardView) adapterLayout.findViewById(R.id.card); if (card != null) { missingId = R.id.reply_date; TextView replyDate = (TextView) adapterLayout.findViewById(R.id.reply_date); if (replyDate != null) { missingId = R.id.reply_text; TextView replyText = (TextView) adapterLayout.findViewById(R.id.reply_text); if (replyText != null) { LinearLayout root = (LinearLayout) adapterLayout; return new ReplyViewHolder(new ReplyItemBinding(root, card, replyDate, replyText, root)); } } } String resourceName = adapterLayout.getResources().getResourceName(missingId); throw new NullPointerException("Missing required view with ID: ".concat(resourceName)); }public class ReplyViewHolder extends RecyclerView.ViewHolder { public ReplyItemBinding binding; public ReplyViewHolder(ReplyItemBinding binding) {super(binding.rootView);this.binding=binding;}}}
