/*
 * Collects the byte chunks of one job in a list and sends them to a network printer over a raw TCP
 * socket. The Append overloads and the newline and separator helpers only add to the buffer;
 * nothing is sent until print opens the socket, adds a fixed trailer, writes every chunk in order
 * and flushes. A successful print empties the buffer, while a failed one leaves the caller's
 * content in place for another attempt.
 */
package com.ixrilio.univoposservice.lib;

import android.util.Log;

import com.ixrilio.univoposservice.lib.command.EscPos;

import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class EscPosPrinter {
    /// The Printer IP
    private String printerIp;
    /**
     * Set to 9100 by the constructor; this class has no setter for it.
     */
    private int printerPort;
    /**
     * Chunks in send order; text is stored already encoded with the platform default charset.
     */
    private final List<byte[]> commandBuffer = new ArrayList<>();
    /**
     * Assigned only while print writes, then cleared.
     */
    private OutputStream out = null;
    private String headerText = "";

    EscPos _command = new EscPos();

    public EscPosPrinter(String ip)
    {
        this.printerIp = ip;
        this.printerPort =  9100;
        // Seeds the buffer with the header text and a line feed ahead of any appended content.
        commandBuffer.add(headerText.getBytes());
        commandBuffer.add("\n".getBytes());
    }

    public boolean print()
    {
        Log.e("EscPosPrinter", "Send " + printerIp + "-" + printerPort);
        boolean result;
        // Marks where the caller's content ends, so a failure can remove the trailer added below.
        int queued = commandBuffer.size();
        // try-with-resources closes the socket on both paths; connect and write failures land in
        // the catch.
        try (Socket socket = new Socket(this.printerIp, this.printerPort))
        {
            out = socket.getOutputStream();
            // The trailer is appended only after the connection succeeds, so a failed connect adds
            // nothing.
            Append("NORMAL - 48 COLUMNS");
            Append("");
            Separator();
            for (byte[] bytes : commandBuffer) {
                out.write(bytes);
            }
            out.flush();
            commandBuffer.clear();
            out = null;
            result = true;
            Log.e("EscPosPrinter", "Send ");
        } catch (Exception e) {
            result = false;
            // Clears only entries past queued, which are the three trailer chunks; with 5 queued
            // chunks, indexes 5 to 7 go. If connecting failed, the range is empty.
            commandBuffer.subList(queued, commandBuffer.size()).clear();
            Log.e("EscPosPrinter", "Print error: " + e.getMessage(), e);
        }

        return result;
    }

    /// Appends a string followed by a line feed
    public void Append(String value)
    {
        this.Append(value, true);
    }

    public void Append(String value, boolean newLine)
    {
        this.AppendString(value, newLine);
    }

    public void AppendWithoutLf(String value)
    {
        this.AppendString(value, false);
    }

    public void Append(byte[] value)
    {
        commandBuffer.add(value);
    }

    // internal method to append a string, optionally followed by a line feed
    private void AppendString(String value, Boolean newLine) {
        if (newLine)
            value = value + "\n";
        commandBuffer.add(value.getBytes());
    }
    /// Appends a newline to this pretty print doc
    public void NewLine()
    {
        // Append adds "\n" after the "\r", so each call queues a CR LF pair as one chunk.
        this.Append("\r");
    }
    /// Appends multiple newlines to this pretty print doc
    public void NewLines(int lines)
    {
        // Runs lines times; zero or a negative count queues nothing.
        for (int i = 1; i <= lines; i++)
        {
            this.NewLine();
        }
    }
    /// Appends a separator line
    public void Separator()
    {
        // Queues a single chunk: a full condensed-width line of dashes, with condensed mode
        // switched on and off around it.
        this.Append(_command.Separator());
    }
    /// Appends a separator line
    public void Separator(char separatorChar)
    {
        this.Append(_command.Separator(separatorChar));
    }


}
