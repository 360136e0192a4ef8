/*
 * Builds an invoice receipt as ESC/POS bytes and sends it to a network printer. print fetches the
 * invoice as JSON from the API base URL held in shared preferences. On a worker thread it lays out
 * a shop header, item rows and payment totals through PrintText and PrintTextAt, which only append
 * byte arrays to commandBuffer. The buffer is written to a TCP socket in one pass at the end and
 * then cleared. PrintTextAt tracks the free columns of the current line in lineleft, so calls
 * without a line break land at fixed columns.
 */
package com.ixrilio.univoposservice.poslib;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.ixrilio.univoposservice.common.Config;
import com.ixrilio.univoposservice.http.ApiClient;
import com.ixrilio.univoposservice.lib.PrinterExtensions;
import com.ixrilio.univoposservice.lib.command.EscPos;
import com.ixrilio.univoposservice.lib.enums.PrinterModeState;
import com.ixrilio.univoposservice.poslib.command.Image;
import com.ixrilio.univoposservice.poslib.command.TextAlignment;
import com.ixrilio.univoposservice.poslib.enums.Alignment;
import com.ixrilio.univoposservice.poslib.enums.FontSize;
import com.ixrilio.univoposservice.poslib.enums.FontStyle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EscPosPrinter {
    private String printerIp;
    private int printerPort;
    /**
     * Every Append adds here in call order, and nothing reaches the printer until print writes the
     * list to the socket and clears it, so commands appended outside print go out with the next
     * job.
     */
    private final List<byte[]> commandBuffer = new ArrayList<>();
    private Context context;
    /**
     * Holds the socket stream only during a print job; it is set just before building starts and
     * set back to null after the flush.
     */
    private OutputStream out = null;
    EscPos _command = new EscPos();
    String[] params;
    /**
     * Character columns on a normal-width line, taken from the EscPos command set; all column
     * positions in PrintTextAt are measured against it.
     */
    int linecount = _command.getColsNormal();
    /**
     * Columns still free on the line PrintTextAt is building; zero means a fresh line, and the
     * next call reloads it from linecount, halved for double width.
     */
    int lineleft = 0;
    SharedPreferences pre = null;
    /**
     * The ip argument is stored and then replaced by the "ip" preference, and the port falls back
     * to 9100 when no "port" preference exists, so the target printer is whatever preferences
     * hold. params needs at least two entries because print reads params[1] as the invoice id.
     */
    public EscPosPrinter(String ip, Context ctx, String[] prms) {
        printerIp = ip;
        printerPort = 9100;
        context = ctx;
        params = prms;
        pre = ctx.getSharedPreferences(Config.PREFS, Context.MODE_PRIVATE);
        printerIp = pre.getString("ip","");
        printerPort = pre.getInt("port",9100);
    }

    /**
     * Fetches the invoice for params[1] and prints it asynchronously; the method returns before
     * anything is printed, and failures are only logged.
     */
    public void print(){
        String apiurl = pre.getString("apiurl","");
        Log.e("EscPosPrinter","Send "+ apiurl +"-"+ printerIp +"-"+printerPort+"-"+params[1]);
        Log.e("EscPosPrinter",apiurl+"/api/invoice/shop/"+params[1]);
        // The request URL is the apiurl preference, then /api/invoice/shop/, then the id; with an
        // empty apiurl the URL begins at that path.
        ApiClient.get(apiurl+"/api/invoice/shop/"+params[1], new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(String result) throws IOException, JSONException {
                Log.e("result",result);
                // Parsing happens in the callback itself, so a malformed body throws JSONException
                // out of onSuccess and no print thread starts.
                JSONObject jsonObject = new JSONObject(result);
                // Socket connect and writes run on a new thread so the blocking network I/O stays
                // off the callback's thread; try-with-resources closes the socket after the flush
                // or on any error.
                new Thread(() -> {
                    try {
                        try (Socket socket = new Socket(printerIp, printerPort)) {
                            out = socket.getOutputStream();
                            String comlogo = pre.getString("comlogo","");
                            String comname = pre.getString("comname","");
                            String comname2 = pre.getString("comname2","");
                            String comaddress = pre.getString("comaddress","");
                            String comtp = pre.getString("comtp","");
                            String footertext = pre.getString("footertext","");
                            DecimalFormat df = new DecimalFormat("#,##0.00");
                            // Each header line prints only when its preference is non-empty;
                            // comlogo is a URI string opened by PrintImage.
                            if(!comlogo.isEmpty()){
                                PrintImage(comlogo);
                            }
                            if(!comname.isEmpty()){
                                PrintText(comname,Alignment.Center,0,true,FontSize.DoubleH);
                            }
                            if(!comname2.isEmpty()){
                                PrintText(comname2,Alignment.Center,0,true,FontSize.DoubleH);
                            }

                            if(!comaddress.isEmpty()){
                                PrintText(comaddress,Alignment.Center);
                            }

                            if(!comtp.isEmpty()){
                                PrintText(comtp,Alignment.Center);
                            }

                            Separator();
                            PrintText("INVOICE",Alignment.Center,0,true,FontSize.DoubleH);
                            Separator();
                            // No line break here, so the invoice number starts the line and the
                            // date is right-aligned into the columns left on that same line.
                            PrintTextAt(jsonObject.getString("InvNo"),Alignment.Left,0,false);
                            PrintTextAt(jsonObject.getString("Date"),Alignment.Right);
                            JSONObject user = jsonObject.getJSONObject("user");
                            PrintTextAt("Cashier : "+user.getString("firstname"),Alignment.Left);
                            Separator();

                            // isNull is true both for a missing key and for JSON null, so invoices
                            // without a customer skip this block.
                            if(!jsonObject.isNull("customer")) {
                                JSONObject cus = jsonObject.getJSONObject("customer");
                                PrintText(cus.getString("Name"));
                                PrintText(cus.getString("Mobile"));
                                Separator();
                            }

                            // The column header is one printed line: an empty field at column 0,
                            // "Description" from column 5, spaces up to column 25, then "Amount"
                            // flush right in the rest.
                            PrintTextAt("",Alignment.Left,0,false);
                            PrintTextAt("Description",Alignment.Left,5,false);
                            PrintTextAt("",Alignment.Left,25,false);
                            PrintTextAt("Amount",Alignment.Right);
                            Separator();

                            JSONArray invbody = jsonObject.getJSONArray("invoice_body");
                            // Each item takes two printed lines: the running number and code plus
                            // name, cut to the remaining width, on the first; quantity at column
                            // 5, price at 10, discount at 25 and the total flush right on the
                            // second.
                            for(int i=0 ; i < invbody.length() ; i++){
                                JSONObject ibitm = invbody.getJSONObject(i);
                                JSONObject stockm = ibitm.getJSONObject("stock_master");
                                PrintTextAt(String.valueOf(i+1),Alignment.Left,0,false);
                                PrintTextAt(ibitm.getString("ItemCode")+" "+stockm.getString("Name"),Alignment.Left,5);
                                PrintTextAt(ibitm.getString("Qty"),Alignment.Left,5,false);
                                PrintTextAt(df.format(ibitm.getDouble("Price")),Alignment.Left,10,false);
                                PrintTextAt(df.format(ibitm.getDouble("DiscountV")),Alignment.Left,25,false);
                                PrintTextAt(df.format(ibitm.getDouble("Total")),Alignment.Right);
                                // Items are divided by a separator of spaces, while the last one
                                // is closed by the dashed separator before the totals.
                                if(i == invbody.length()-1){
                                    Separator();
                                }else{
                                    Separator(' ');
                                }
                            }

                            JSONObject invpay = jsonObject.getJSONObject("invoice_pay");
                            // Each totals row right-aligns its label to end at column 35, then
                            // right-aligns the amount into the rest of the line; getDouble throws
                            // on a missing key, which abandons the job in the catch below.
                            PrintTextAt("Total : Rs.",Alignment.Right,35,false);
                            PrintTextAt(df.format(jsonObject.getDouble("Total")),Alignment.Right);
                            PrintTextAt("Discount : Rs.",Alignment.Right,35,false);
                            PrintTextAt(df.format(jsonObject.getDouble("Discount")),Alignment.Right);

                            Separator();
                            PrintTextAt("Net Total : Rs. ",Alignment.Right,35,false, FontStyle.Bold);
                            PrintTextAt(df.format(jsonObject.getDouble("NetTotal")),Alignment.Right,0, FontStyle.Bold);
                            Separator();

                            PrintTextAt("Paid : Rs.",Alignment.Right,35,false);
                            PrintTextAt(df.format(invpay.getDouble("Paid")),Alignment.Right);

                            // Cash and Card rows appear only for positive amounts, so a cash-only
                            // sale has no card line.
                            if(invpay.getDouble("Cash") > 0) {
                                PrintTextAt("Cash : Rs.", Alignment.Right, 35, false);
                                PrintTextAt(df.format(invpay.getDouble("Cash")), Alignment.Right);
                            }

                            if(invpay.getDouble("Card") > 0) {
                                PrintTextAt("Card : Rs.", Alignment.Right, 35, false);
                                PrintTextAt(df.format(invpay.getDouble("Card")), Alignment.Right);
                            }

                            PrintTextAt("Change : Rs.",Alignment.Right,35,false);
                            PrintTextAt(df.format(invpay.getDouble("Change")),Alignment.Right);
                            // An outstanding balance is printed in bold after an empty label
                            // ending at column 35, and only when it is above zero.
                            if(invpay.getDouble("Balance") > 0) {
                                Separator();
                                PrintTextAt("", Alignment.Right, 35, false, FontStyle.Bold);
                                PrintTextAt(df.format(invpay.getDouble("Balance")), Alignment.Right, 0, FontStyle.Bold);
                            }
                            Separator();
                            if(!footertext.isEmpty()){
                                PrintText(footertext, Alignment.Center);
                                Separator();
                            }
                            // Six NewLine calls, each emitting a carriage return and a line feed,
                            // advance the paper past the cutter before the full-cut command.
                            NewLine();NewLine();NewLine();NewLine();NewLine();NewLine();
                            Append(_command.getPaperCut().Full());
                            // The job is written only after every field has been read, so a JSON
                            // error earlier sends nothing; clear runs only after a successful
                            // write.
                            for (byte[] cmd : commandBuffer) {
                                out.write(cmd);
                            }
                            out.flush();
                            commandBuffer.clear();
                            out = null;
                        }
                    } catch (Exception ex) {
                        Log.e("EscPosPrinter", "Print error: " + ex.getMessage(), ex);
                    }
                }).start();
            }

            @Override
            public void onError(String error) {
                System.err.println("❌ GET Error: " + error);
            }
        });
    }

    /**
     * Text appended this way always ends with a line feed.
     */
    public void Append(String value) {
        AppendString(value, true);
    }

    /**
     * Behaves like Append(String): the text gets a trailing line feed whatever IsTextValue holds.
     */
    public void Append(String value,boolean IsTextValue) {
        AppendString(value, true);
    }

    public void AppendWithoutLf(String value) {
        AppendString(value, false);
    }

    public void Append(byte[] value) {
        commandBuffer.add(value);
    }

    /**
     * Encodes with String.getBytes, which uses the platform default charset.
     */
    private void AppendString(String value, Boolean newLine) {
        if (newLine) {
            value += "\n";
        }
        commandBuffer.add(value.getBytes());
    }

    /**
     * Append adds the line feed, so each call emits a carriage return followed by a line feed.
     */
    public void NewLine() {
        Append("\r");
    }

    public void NewLines(int count){
        for(int i=1 ; i<=count ; i++ ){
            NewLine();
        }
    }

    /**
     * Appends the dashed rule built by EscPos.Separator; the char overload chooses the fill
     * character, such as the space used between invoice items.
     */
    public void Separator(){
        Append(_command.Separator('-'));
    }

    public void Separator(char separatorChar){
        Append(_command.Separator(separatorChar));
    }

    public void PrintText(String txt) {
        PrintText(txt, Alignment.Left);
    }

    public void PrintText(String txt,Alignment align) {
        PrintText(txt, align,0);
    }

    public void PrintText(String txt,Alignment align,int space) {
        PrintText(txt, align,space,true);
    }

    public void PrintText(String txt,Alignment align,int space,Boolean linebreak) {
        PrintText(txt, align, space, linebreak, FontSize.Normal);
    }

    public void PrintText(String txt,Alignment align,int space,Boolean linebreak,FontSize fontsize) {
        PrintText(txt, align, space, linebreak, fontsize, FontStyle.Normal);
    }

    /**
     * Unlike PrintTextAt, this does no column tracking and leaves lineleft untouched; it sets font
     * size and bold state on every call, so settings from an earlier line do not carry into it.
     */
    public void PrintText(String txt, Alignment align, int space, Boolean linebreak, FontSize fontsize, FontStyle fontstyle) {
        if (space > 0)
        {
            AppendWithoutLf(String.valueOf(' ').repeat(space));
        }

        if (fontsize == FontSize.Normal)
        {
            Append(_command.getFontWidth().Normal());
        }
        else if (fontsize == FontSize.DoubleH)
        {
            // GS ! with n = 1 selects double-height characters at normal width.
            Append(new byte[] { 0x1D, 0x21, 0x01 });
        }
        else if (fontsize == FontSize.DoubleW)
        {
            Append(_command.getFontWidth().DoubleWidth2());
        }

        if (fontstyle == FontStyle.Normal)
        {
            Append(_command.getFontMode().Bold(PrinterModeState.Off));
        }
        else if (fontstyle == FontStyle.Bold)
        {
            Append(_command.getFontMode().Bold(PrinterModeState.On));
        }

        // Any value other than Left or Center, including null, falls through to right alignment.
        if (align == Alignment.Left)
        {
            Append(PrinterExtensions.CombineBytes(TextAlignment.Left(), txt.getBytes()));
        }
        else if (align == Alignment.Center)
        {
            Append(PrinterExtensions.CombineBytes(TextAlignment.Center(), txt.getBytes()));
        }
        else
        {
            Append(PrinterExtensions.CombineBytes(TextAlignment.Right(), txt.getBytes()));
        }

        // Sent through AppendWithoutLf so exactly one line feed ends the line.
        if (linebreak)
        {
            AppendWithoutLf("\n");
        }
    }

    public void PrintTextAt(String txt,Alignment align) {
        PrintTextAt(txt, align,0);
    }
    public void PrintTextAt(String txt,Alignment align,int startat) { PrintTextAt(txt, align,startat,true, FontStyle.Normal, FontSize.Normal); }
    public void PrintTextAt(String txt,Alignment align,int startat,FontStyle fontstyle) {
        PrintTextAt(txt, align,startat,true,fontstyle, FontSize.Normal);
    }
    public void PrintTextAt(String txt,Alignment align,int startat,FontSize fontsize) {
        PrintTextAt(txt, align,startat,true, FontStyle.Normal,fontsize);
    }
    public void PrintTextAt(String txt,Alignment align,int startat,FontStyle fontstyle,FontSize fontsize) {
        PrintTextAt(txt, align,startat,true,fontstyle,fontsize);
    }

    public void PrintTextAt(String txt,Alignment align,int startat,Boolean linebreak) {
        PrintTextAt(txt, align, startat, linebreak, FontStyle.Normal, FontSize.Normal);
    }

    public void PrintTextAt(String txt,Alignment align,int startat,Boolean linebreak,FontStyle fontstyle) {
        PrintTextAt(txt, align, startat, linebreak, fontstyle, FontSize.Normal);
    }

    /**
     * Only Normal and DoubleW set the column budget when a line starts; other sizes leave lineleft
     * as it is. Bold is switched off at the end only when it was switched on here.
     */
    public void PrintTextAt(String txt,Alignment align,int startat,Boolean linebreak,FontStyle fontstyle,FontSize fontsize) {

        if (lineleft == 0)
        {
            if (fontsize == FontSize.Normal)
            {
                lineleft = linecount;
            }
            else if (fontsize == FontSize.DoubleW)
            {
                lineleft = linecount / 2;
            }
        }

        if (fontsize == FontSize.Normal)
        {
            Append(_command.getFontWidth().Normal());
        }
        else if (fontsize == FontSize.DoubleH)
        {
            Append(new byte[] { 0x1D, 0x21, 0x01 });
        }
        else if (fontsize == FontSize.DoubleW)
        {
            Append(_command.getFontWidth().DoubleWidth2());
        }

        if (fontstyle == FontStyle.Bold)
        {
            Append(_command.getFontMode().Bold(PrinterModeState.On));
        }

        if (align == Alignment.Left)
        {
            if (startat > 0)
            {
                // l is how many columns are already used on this line, and padding is added only
                // when the cursor is before startat. Example: on a fresh line l is 0, so startat 5
                // emits five spaces and lineleft drops by 5.
                int l = linecount - lineleft;
                if (l < startat)
                {
                    int lspace=startat - l;
                    AppendWithoutLf(String.valueOf(' ').repeat(lspace));
                    lineleft -= startat - l;
                }
            }

            // Text longer than the remaining columns is cut to fit and marks the line full, so the
            // next call without a break starts a new width count.
            if (txt.length() > lineleft)
            {
                Append(PrinterExtensions.CombineBytes(TextAlignment.Left(), txt.substring(0, lineleft).getBytes()));
                lineleft = 0;
            }
            else
            {
                Append(PrinterExtensions.CombineBytes(TextAlignment.Left(), txt.getBytes()));
                lineleft -= txt.length();
            }

        }
        else if (align == Alignment.Right)
        {
            // With startat the text is right-aligned so its last character lands at column
            // startat: "Total : Rs." has 11 characters, so startat 35 pads 24 spaces. Text longer
            // than startat makes the count negative and String.repeat throws
            // IllegalArgumentException. lineleft is then recomputed from startat alone.
            if (startat > 0)
            {
                int lspace=startat - txt.length();
                AppendWithoutLf(String.valueOf(' ').repeat(lspace));

                if (fontsize == FontSize.Normal)
                {
                    lineleft = linecount - startat;
                }
                else if (fontsize == FontSize.DoubleW)
                {
                    lineleft = (linecount / 2) - startat;
                }
            }
            else
            {
                // Without startat the text is pushed to the line's end: if linecount were 48 after
                // a label ending at 35, lineleft is 13 and an 8-character amount such as
                // "1,234.50" gets 5 spaces. The line is then marked full.
                int lspace=lineleft - txt.length();
                AppendWithoutLf(String.valueOf(' ').repeat(lspace));
                lineleft = 0;
            }
            AppendWithoutLf(txt);
        }

        if (fontstyle == FontStyle.Bold)
        {
            Append(_command.getFontMode().Bold(PrinterModeState.Off));
        }

        // After a break lineleft returns to 0, so the next call measures from column zero again.
        if (linebreak)
        {
            AppendWithoutLf("\n");
            lineleft = 0;
        }
    }

    /**
     * Opens imagePath through the context's ContentResolver, decodes it with BitmapFactory and
     * appends the raster bytes from Image.Print; a read error is printed and the logo is skipped.
     */
    public void PrintImage(String imagePath){
    try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(imagePath))) {
    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
    Image imgprint= new Image();
    Append(imgprint.Print(bitmap));
} catch (IOException e) {
    e.printStackTrace();
}
}

/**
 * Returns a white bitmap printerWidthPx wide and size tall with the original drawn at the top;
 * size is used both as the output height and as the original's width for the offset. Example:
 * width 384 and size 200 give a left offset of 92 pixels.
 */
public Bitmap centerBitmap(Bitmap original, int printerWidthPx,int size) {
    Bitmap centeredBitmap = Bitmap.createBitmap(printerWidthPx, size, Bitmap.Config.ARGB_8888);

    Canvas canvas = new Canvas(centeredBitmap);
    int centerX = (printerWidthPx / 2) - (size / 2);

    canvas.drawColor(Color.WHITE);

    // Draw the original image centered
    canvas.drawBitmap(original, centerX, 0, null);
    return centeredBitmap;
}

    /**
     * Wraps the text with StaticLayout to widthPx using a 15-pixel black anti-aliased paint and
     * returns a white bitmap as tall as the laid-out text, so longer text yields a taller image.
     */
    public Bitmap createTextBitmap(String text, int widthPx) {

        TextPaint paint = new TextPaint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(15);  // font size
        paint.setAntiAlias(true);

        StaticLayout staticLayout = StaticLayout.Builder
                .obtain(text, 0, text.length(), paint, widthPx)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0, 1)
                .setIncludePad(true)
                .build();

        int height = staticLayout.getHeight();

        Bitmap bmp = Bitmap.createBitmap(widthPx, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        canvas.drawColor(Color.WHITE); // white background
        staticLayout.draw(canvas);

        return bmp;
    }

    /**
     * Produces left-aligned ESC * raster data in 24-dot double-density mode, after thresholding
     * every pixel to black or white by the average of its red, green and blue values.
     */
    public static byte[] decodeBitmapToEscPos(Bitmap bitmap) {

        // Rounding example: a width of 203 becomes 208, and the added columns are painted white.
        int width = (bitmap.getWidth() + 7) / 8 * 8; // ensure width divisible by 8
        int height = bitmap.getHeight();

        // Create a new white background bitmap
        Bitmap processed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing onto white flattens transparency, so transparent source pixels end up white
        // instead of reading as black.
        Canvas canvas = new Canvas(processed);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);

        int threshold = 128; // base threshold

        for (int y = 0; y < processed.getHeight(); y++) {
            for (int x = 0; x < processed.getWidth(); x++) {
                int pixel = processed.getPixel(x, y);

                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);

                // Convert to grayscale
                int gray = (r + g + b) / 3;

                // Apply binary threshold (mono)
                int bw = gray < threshold ? Color.BLACK : Color.WHITE;
                // Every pixel is now exactly Color.BLACK or Color.WHITE, which lets the packing
                // loop below test with ==.
                processed.setPixel(x, y, bw);
            }
        }

        // --- Make sure height is multiple of 24 ---
        int newH = ((processed.getHeight() + 23) / 24) * 24;
        // Padding example: 50 rows become 72, and the added rows are white so they print nothing.
        Bitmap finalBmp = Bitmap.createBitmap(processed.getWidth(), newH, Bitmap.Config.ARGB_8888);
        Canvas fc = new Canvas(finalBmp);
        fc.drawColor(Color.WHITE);
        fc.drawBitmap(processed, 0, 0, null);
        processed = finalBmp;

        width = processed.getWidth();
        height = processed.getHeight();

        // --- Convert to ESC/POS commands ---
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Left align
        baos.write(0x1B);
        baos.write('a');
        baos.write(0x00); // 0=left,1=center,2=right

        // Loop in 24-row chunks
        for (int y = 0; y < height; y += 24) {
            // Each band header is ESC * 33 followed by the column count as low byte then high
            // byte; 384 columns give 0x80 then 0x01.
            baos.write(0x1B);
            baos.write(0x2A);
            baos.write(0x21); // 24-dot double-density
            baos.write(width & 0xFF);
            baos.write((width >> 8) & 0xFF);

            // Every column contributes three bytes of 8 rows each, the top row in the most
            // significant bit, matching the 24-dot vertical layout.
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 3; k++) {
                    byte slice = 0;
                    for (int b = 0; b < 8; b++) {
                        int yy = y + (k * 8) + b;
                        if (yy >= height) continue;

                        int pixel = processed.getPixel(x, yy);
                        if (pixel == Color.BLACK)
                            slice |= (1 << (7 - b));
                    }
                    baos.write(slice);
                }
            }
            // A line feed after each band advances the paper so the next band prints below it.
            baos.write('\n');

            // Add delay between chunks
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }

        return baos.toByteArray();
    }
}
