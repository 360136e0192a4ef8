/*
 * Bundles one implementation of each ESC/POS command family behind its interface, plus column
 * counts and a separator builder. The constructor installs this package's default classes, and
 * each setter swaps one family without touching the others. Getters return whatever was last set.
 * Callers such as EscPosPrinter ask it for byte arrays and queue them; this class sends nothing
 * itself.
 */
package com.ixrilio.univoposservice.lib.command;

import com.ixrilio.univoposservice.lib.PrinterExtensions;
import com.ixrilio.univoposservice.lib.enums.PrinterModeState;
import com.ixrilio.univoposservice.lib.interfaces.command.IAlignment;
import com.ixrilio.univoposservice.lib.interfaces.command.IBarCode;
import com.ixrilio.univoposservice.lib.interfaces.command.IDrawer;
import com.ixrilio.univoposservice.lib.interfaces.command.IFontMode;
import com.ixrilio.univoposservice.lib.interfaces.command.IFontWidth;
import com.ixrilio.univoposservice.lib.interfaces.command.IImage;
import com.ixrilio.univoposservice.lib.interfaces.command.IInitializePrint;
import com.ixrilio.univoposservice.lib.interfaces.command.ILineHeight;
import com.ixrilio.univoposservice.lib.interfaces.command.IPaperCut;
import com.ixrilio.univoposservice.lib.interfaces.command.IQrCode;

/**
 ESC/POS is a class that builds ESC/POS command bytes.

 <para/>
 This class uses multiple interfaces to build the list of bytes to execute.

 * @see IFontMode
 * @see IFontWidth
 * @see IAlignment
 * @see IPaperCut
 * @see IDrawer
 * @see IQrCode
 * @see IBarCode
 * @see IInitializePrint
 * @see IImage
 * @see ILineHeight
 */
public class EscPos
{
    /**
     * Every family starts non-null from the constructor; passing null to a setter leaves that
     * family null until it is set again.
     */
    private IFontMode fontMode;
    public IFontMode getFontMode() {
        return fontMode;
    }
    public void setFontMode(IFontMode fontMode) {
        this.fontMode = fontMode;
    }

    private IFontWidth fontWidth;
    public IFontWidth getFontWidth() {
        return fontWidth;
    }
    public void setFontWidth(IFontWidth fontWidth) {
        this.fontWidth = fontWidth;
    }

    private IAlignment alignment;
    public IAlignment getAlignment() {
        return alignment;
    }
    public void setAlignment(IAlignment alignment) {
        this.alignment = alignment;
    }

    private IPaperCut paperCut;
    public IPaperCut getPaperCut() {
        return paperCut;
    }
    public void setPaperCut(IPaperCut paperCut) {
        this.paperCut = paperCut;
    }

    private IDrawer drawer;
    public IDrawer getDrawer() {
        return drawer;
    }
    public void setDrawer(IDrawer drawer) {
        this.drawer = drawer;
    }

    private IQrCode qrCode;
    public IQrCode getQrCode() {
        return qrCode;
    }
    public void setQrCode(IQrCode qrCode) {
        this.qrCode = qrCode;
    }

    private IBarCode barCode;
    public IBarCode getBarCode() {
        return barCode;
    }
    public void setBarCode(IBarCode barCode) {
        this.barCode = barCode;
    }

    private IInitializePrint initializePrint;
    public IInitializePrint getInitializePrint() {
        return initializePrint;
    }
    public void setInitializePrint(IInitializePrint initializePrint) {
        this.initializePrint = initializePrint;
    }

    private IImage image;
    public IImage getImage() {
        return image;
    }
    public void setImage(IImage image) {
        this.image = image;
    }

    private ILineHeight lineHeight;
    public ILineHeight getLineHeight() {
        return lineHeight;
    }
    public void setLineHeight(ILineHeight lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * Characters per line for normal, condensed and expanded text. These are fixed values, not
     * queried from the printer.
     */
    public int getColsNormal() {
        return 48;
    }

    public int getColsCondensed() {
        return 64;
    }

    public int getColsExpanded() {
        return 24;
    }

    /// Initializes a new instance of the <see cref="EscPos"/> class.
    public EscPos() {
        // Each setter fills an independent field, so the order of these calls has no effect.
        this.setFontMode(new FontMode());
        this.setFontWidth(new FontWidth());
        this.setAlignment(new Alignment());
        this.setPaperCut(new PaperCut());
        this.setDrawer(new Drawer());
        this.setQrCode(new QrCode());
        this.setBarCode(new BarCode());
        this.setImage(new Image());
        this.setLineHeight(new LineHeight());
        this.setInitializePrint(new InitializePrint());
    }

    public byte[] AutoTest() {
        // GS ( A: the printer's self-test
        return new byte[]{0x1D, 0x28, 0x41, 0x02, 0x00, 0x00, 0x02};
    }

    /// Returns a separator line
    public byte[] Separator() {
        return this.Separator('-');
    }

    /// Returns a separator line of the given character in condensed mode
    public byte[] Separator( char _char) {
        // Wraps the line in condensed on and off, so 64 characters fill one line before returning
        // to normal mode; '=' yields the on bytes, 64 equal signs, then the off bytes. It calls
        // the static FontMode.Condensed directly, so a font mode swapped in through setFontMode
        // does not change separators.
        return PrinterExtensions.CombineBytes(
            FontMode.Condensed(PrinterModeState.On),
            String.valueOf(_char).repeat(this.getColsCondensed()).getBytes(),
            FontMode.Condensed(PrinterModeState.Off)
        );
    }
}
