/*
 * Writes NativeStringParser output for one ticket reply into that holder's reply text view; on
 * error nothing is written.
 */
package app.ui.adapter;

import ir.almelix.mpapp.libraries.NativeStringParser;

public class ParsedTextCallback implements NativeStringParser.StringCallback {    public final TicketReplyAdapter.ReplyViewHolder holder;    public ParsedTextCallback(TicketReplyAdapter.ReplyViewHolder holder) {this.holder = holder; }                @Override public void onSuccess(String parsed) { holder.binding.replyText.setText(parsed); } @Override public void onError(String error) { }}
