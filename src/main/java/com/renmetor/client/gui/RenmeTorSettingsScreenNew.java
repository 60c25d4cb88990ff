/*
 * Full-screen editor for the hitbox rendering settings, split into three tabs: on/off toggles,
 * line widths and distances, and colors. Every widget writes straight into the shared
 * RenmeTorSettings as the user edits, and the Snapshot taken in the constructor is written back if
 * the user cancels. `init` rebuilds the whole widget set from the current tab, the page indices
 * and the selected color, so every tab switch, page arrow, color pick and reset ends by calling
 * `init` again. `extractRenderState` draws the dimmed backdrop, the panel and the title, then lets
 * the superclass draw the widgets on top.
 */
package com.renmetor.client.gui;

import com.renmetor.client.compat.ScreenCompat;
import com.renmetor.client.config.HitboxColor;
import com.renmetor.client.config.RenmeTorSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public final class RenmeTorSettingsScreenNew extends Screen {
    /**
     * ARGB colours; the top byte is alpha, so BG at 0xB0 lets the world behind show partly
     * through.
     */
    private static final int BG = 0xB010141D;
    private static final int PANEL = 0xF0151D29;
    private static final int ROW = 0xE8233044;
    private static final int ROW_HOVER = 0xFF2D405A;
    private static final int BORDER = 0xFF607D9F;
    private static final int BUTTON_TOP = 0xFF4A4A4A;
    private static final int BUTTON_BOTTOM = 0xFF292929;
    private static final int TEXT = 0xFFF5F7FA;
    private static final int MUTED = 0xFFB5C2D3;
    private static final int GREEN = 0xFF43CB7D;
    private static final int RED = 0xFFD85D63;

    private final Screen parent;
    private final RenmeTorSettings settings;
    private final Runnable onSave;
    /**
     * Captured in the constructor, before any widget can change the settings, so Cancel can return
     * every value to its state on opening.
     */
    private final Snapshot original;
    private Page page = Page.TOGGLES;
    /**
     * The color the RGBA sliders edit on the Colors tab. It starts as whatever object
     * getPlayerColor returned, which is also the color of the first color row.
     */
    private HitboxColor selectedColor;
    /**
     * Page indices outlive `init` calls and tab switches, so returning to a tab shows the same
     * page.
     */
    private int togglePage;
    private int colorPage;

    private enum Page {TOGGLES("Toggles"), WIDTH("Width"), COLORS("Colors"); private final String title; Page(String title){this.title=title;}}

    public RenmeTorSettingsScreenNew(Screen parent, RenmeTorSettings settings, Runnable onSave) {
        super(Component.literal("Custom Hitboxes"));
        this.parent=parent; this.settings=settings; this.onSave=onSave;
        this.original=new Snapshot(settings); this.selectedColor=settings.getPlayerColor();
    }

    @Override protected void init() {
        // `init` is re-entered by button handlers, so the old widgets must be dropped first or
        // each rebuild would stack a new set on top.
        this.clearWidgets();
        // `panel()` returns {x, y, width, height}.
        int[] p=panel();
        // For a 1400 px panel, contentWidth is 1364 and each of the three tabs is (1364-32)/3 =
        // 444 px wide, with 16 px gaps.
        int left=p[0]+18, contentWidth=p[2]-36, tabGap=16, tabWidth=(contentWidth-tabGap*2)/3;
        // Tabs are 46 px tall, so their bottom edge sits 20 px above the panel.
        int tabY=p[1]-66;
        for(Page candidate:Page.values()) {
            Page target=candidate;
            // The tab for the current page gets the selected style. Clicking a tab switches the
            // page and rebuilds.
            this.addRenderableWidget(new MenuButton(left,tabY,tabWidth,46,Component.literal(candidate.title),button -> { page=target; this.init(); },candidate==page));
            left+=tabWidth+tabGap;
        }
        int rowTop=p[1]+22;
        switch(page){
            case TOGGLES -> buildToggles(p[0]+18,rowTop,contentWidth);
            case WIDTH -> buildWidth(p[0]+18,rowTop,contentWidth);
            case COLORS -> buildColors(p[0]+18,rowTop,contentWidth);
        }
        // The footer starts 12 px under the panel, is at most 780 px wide and is centred. Each
        // button is half the width minus 8, leaving a 16 px gap; at 780 px each button is 382 px.
        int footerY=p[1]+p[3]+12, footerWidth=Math.min(780,contentWidth), footerLeft=p[0]+(p[2]-footerWidth)/2;
        this.addRenderableWidget(new MenuButton(footerLeft,footerY,footerWidth/2-8,46,Component.literal("Cancel"),button -> cancelAndClose(),false));
        this.addRenderableWidget(new MenuButton(footerLeft+footerWidth/2+8,footerY,footerWidth/2-8,46,Component.literal("Save & Close"),button -> saveAndClose(),false));
    }

    private void buildToggles(int x,int y,int width){
        // The getter and setter of each entry are bound to the settings object, so a row always
        // reads and writes the live value.
        List<ToggleEntry> entries=List.of(
                new ToggleEntry("Mod Enabled","Enable Hitbox+ visualization",settings::isEnabled,settings::setEnabled),
                new ToggleEntry("Players","Render player hitboxes",settings::isShowPlayerHitboxes,settings::setShowPlayerHitboxes),
                new ToggleEntry("Render Projectiles","Render arrows and other projectiles",settings::isShowProjectileHitboxes,settings::setShowProjectileHitboxes),
                new ToggleEntry("Self Hitbox","Render your own hitbox",settings::isRenderSelf,settings::setRenderSelf),
                new ToggleEntry("Elytra Players Only","Only show players while gliding",settings::isElytraPlayersOnly,settings::setElytraPlayersOnly),
                new ToggleEntry("Players + Projectiles Only","Hide mobs and passive entities",settings::isPlayersAndProjectilesOnly,settings::setPlayersAndProjectilesOnly),
                new ToggleEntry("Looking Direction Line","Draw the line from the entity eyes",settings::isShowDirectionLine,settings::setShowDirectionLine),
                new ToggleEntry("Forehead Line","Draw the short head-direction marker",settings::isShowForeheadLine,settings::setShowForeheadLine),
                new ToggleEntry("Entity Names","Show entity labels",settings::isShowEntityNames,settings::setShowEntityNames),
                new ToggleEntry("Eye Position","Show the eye marker",settings::isShowEyePosition,settings::setShowEyePosition),
                new ToggleEntry("Hide Firework Hitbox","Exclude firework projectiles",settings::isHideFireworkHitboxes,settings::setHideFireworkHitboxes),
                new ToggleEntry("Hide Stuck Arrows","Exclude arrows stuck in blocks",settings::isHideStuckArrows,settings::setHideStuckArrows));
        // Rows are counted as how many 49 px rows fit in the panel height minus 50, at least one
        // and at most all entries. A 575 px panel gives 525/49 = 10 rows.
        int rowHeight=49, visible=Math.min(entries.size(),Math.max(1,(panel()[3]-50)/rowHeight));
        // The start index is clamped so the last page shows the final `visible` entries and may
        // repeat earlier ones. With 12 entries and 10 visible, page 1 starts at min(10, 2) = 2 and
        // shows entries 2 to 11.
        int start=Math.min(togglePage*visible,Math.max(0,entries.size()-visible));
        for(int i=0;i<visible;i++){ToggleEntry entry=entries.get(start+i); this.addRenderableWidget(new ToggleRow(x,y+i*rowHeight,width-22,38,entry.label,entry.description,entry.getter,entry.setter));}
        // The page count is a ceiling division: (12+10-1)/10 = 2.
        addPageControls(x,y+visible*rowHeight+5,width,togglePage,(entries.size()+visible-1)/visible,pageNumber -> { togglePage=pageNumber; init(); });
    }

    private void buildWidth(int x,int y,int width){
        // The sliders sit 54 px apart under this caption. Widths range from 0.1 to 10 and
        // distances from 1 to 128.
        addSection(x,y-2,"Line thickness and distance controls");
        addSlider(x,y+34,width-22,"Player Width",settings.getPlayerLineWidth(),0.1,10,settings::setPlayerLineWidth);
        addSlider(x,y+88,width-22,"Entity Width",settings.getNonPlayerLineWidth(),0.1,10,settings::setNonPlayerLineWidth);
        addSlider(x,y+142,width-22,"Far Player Distance",settings.getFarPlayerDistance(),1,128,settings::setFarPlayerDistance);
        addSlider(x,y+196,width-22,"Far Player Width",settings.getFarPlayerLineWidth(),0.1,10,settings::setFarPlayerLineWidth);
        addSlider(x,y+250,width-22,"Maximum Render Distance",settings.getMaxDistance(),1,128,settings::setMaxDistance);
    }

    private void buildColors(int x,int y,int width){
        List<ColorEntry> entries=colorEntries();
        // The rows leave room under them for the 170 px block of RGBA sliders.
        int rowHeight=47, visible=Math.min(entries.size(),Math.max(1,(panel()[3]-34-170)/rowHeight));
        int start=Math.min(colorPage*visible,Math.max(0,entries.size()-visible));
        for(int i=0;i<visible;i++){ColorEntry entry=entries.get(start+i); int rowY=y+i*rowHeight;
            // Picking a row makes its color the slider target and rebuilds, so the sliders reload
            // that color's channels.
            this.addRenderableWidget(new ColorRow(x,rowY,width-22,38,entry.name,entry.color,button -> { selectedColor=entry.color; init(); }));
            // The reset button sits inside the right end of its row and ends 16 px short of the
            // row's edge.
            this.addRenderableWidget(new ResetButton(x+width-170,rowY+3,132,32,button -> resetColor(entry)));
        }
        int controlsY=y+visible*rowHeight+5;
        // The RGBA sliders are added only when their 170 px block fits above the panel bottom and
        // a color is selected. Otherwise the page arrows follow the rows directly.
        if(selectedColor!=null&&controlsY+170<panel()[1]+panel()[3]){
            // The cast truncates the slider's double, so 127.9 stores 127.
            addSlider(x,controlsY,width-22,"Red",selectedColor.getRed(),0,255,value -> selectedColor.setRed((int)value));
            addSlider(x,controlsY+40,width-22,"Green",selectedColor.getGreen(),0,255,value -> selectedColor.setGreen((int)value));
            addSlider(x,controlsY+80,width-22,"Blue",selectedColor.getBlue(),0,255,value -> selectedColor.setBlue((int)value));
            addSlider(x,controlsY+120,width-22,"Alpha",selectedColor.getAlpha(),0,255,value -> selectedColor.setAlpha((int)value));
            // The last slider ends at +155, so the page arrows land 10 px below it.
            controlsY+=165;
        }
        addPageControls(x,controlsY,width,colorPage,(entries.size()+visible-1)/visible,pageNumber -> { colorPage=pageNumber; init(); });
    }

    /**
     * A single page gets no arrows. Each arrow clamps to 0 and pageCount-1 and uses the page index
     * captured when the controls were built.
     */
    private void addPageControls(int x,int y,int width,int current,int pageCount,Consumer<Integer> setter){
        if(pageCount<=1)return;
        int buttonWidth=34;
        this.addRenderableWidget(new MenuButton(x+width-100,y,buttonWidth,28,Component.literal("<"),button -> setter.accept(Math.max(0,current-1)),false));
        this.addRenderableWidget(new MenuButton(x+width-62,y,buttonWidth,28,Component.literal(">"),button -> setter.accept(Math.min(pageCount-1,current+1)),false));
    }

    /**
     * Puts back the default RGB from the color's entry and always sets alpha to 255, whatever the
     * alpha was before, then rebuilds so the sliders and swatch show the new value.
     */
    private void resetColor(ColorEntry entry){entry.color.set(entry.defaultRed,entry.defaultGreen,entry.defaultBlue,255);init();}
    /**
     * List order sets the row order on the Colors tab. The three numbers per entry are the RGB
     * defaults used by reset.
     */
    private List<ColorEntry> colorEntries(){List<ColorEntry>result=new ArrayList<>();result.add(new ColorEntry("Hitbox Main Color",settings.getPlayerColor(),0,162,255));result.add(new ColorEntry("Hover Color",settings.getHoverColor(),0,255,153));result.add(new ColorEntry("Hit Color",settings.getHurtColor(),255,0,0));result.add(new ColorEntry("Looking Direction Color",settings.getDirectionLineColor(),255,255,255));result.add(new ColorEntry("Forehead Line Color",settings.getForeheadLineColor(),255,170,66));result.add(new ColorEntry("Projectiles Color",settings.getProjectileColor(),255,209,102));result.add(new ColorEntry("Mob Color",settings.getMobColor(),255,77,77));result.add(new ColorEntry("Passive Mob Color",settings.getPassiveColor(),102,255,102));result.add(new ColorEntry("Self Color",settings.getSelfColor(),183,120,255));result.add(new ColorEntry("Eye Position Color",settings.getEyePositionColor(),255,255,255));result.add(new ColorEntry("Entity Name Color",settings.getEntityNameColor(),255,255,255));return result;}
    private void addSlider(int x,int y,int width,String label,double current,double min,double max,DoubleConsumer setter){this.addRenderableWidget(new ValueSlider(x,y,width,35,label,current,min,max,setter));}
    /**
     * Added as render-only, so the caption is drawn but never receives input.
     */
    private void addSection(int x,int y,String text){this.addRenderableOnly(new Caption(x,y,text));}

    /**
     * The panel is clamp(width-24, 180, 1400) wide and clamp(height-170, 120, 575) tall. It is
     * centred in the space left after 124 px of tabs and footer, moved down 66 px for the tabs,
     * then held between 96 and height-h-58 so the 12+46 px footer fits; the 96 floor wins if the
     * two limits clash. On 1920x1080: x=260, y=190+66=256, w=1400, h=575.
     */
    private int[] panel(){int w=Math.min(1400,Math.max(180,this.width-24));int h=Math.min(575,Math.max(120,this.height-170));int y=(this.height-h-124)/2+66;y=Math.max(96,Math.min(y,this.height-h-58));return new int[]{(this.width-w)/2,y,w,h};}

    @Override public void extractRenderState(GuiGraphicsExtractor extractor,int mouseX,int mouseY,float delta){
        // The draw order is backdrop, panel, title and then the widgets through super, so widgets
        // paint over the panel.
        extractor.fill(0,0,width,height,BG);
        int[] p=panel();
        extractor.fillGradient(p[0],p[1],p[0]+p[2],p[1]+p[3],PANEL,0xF00B111B);
        extractor.outline(p[0],p[1],p[2],p[3],BORDER);
        // The title sits 88 px above the panel, above the tabs at 66 px.
        extractor.centeredText(font,Component.literal("Custom Hitboxes"),width/2,p[1]-88,TEXT);
        super.extractRenderState(extractor,mouseX,mouseY,delta);
    }

    /**
     * Edits already went into settings as they were made, so saving only runs the callback and
     * leaves.
     */
    private void saveAndClose(){onSave.run();close();}
    /**
     * Writes the opening snapshot back into the same settings object, undoing every live edit.
     */
    private void cancelAndClose(){original.restore(settings);close();}
    /**
     * Returns to the parent screen only when a Minecraft instance is attached.
     */
    @Override public void close(){if(this.minecraft!=null)ScreenCompat.setScreen(this.minecraft,parent);}
    private record ToggleEntry(String label,String description,Supplier<Boolean>getter,Consumer<Boolean>setter){}
    private record ColorEntry(String name,HitboxColor color,int defaultRed,int defaultGreen,int defaultBlue){}
    // Copy of the settings taken when the screen opens, written back on cancel.
    private static final class Snapshot{private final boolean[]flags;private final double[]numbers;private final int[][]colors;private Snapshot(RenmeTorSettings s){flags=new boolean[]{s.isEnabled(),s.isShowPlayerHitboxes(),s.isShowMobHitboxes(),s.isShowPassiveHitboxes(),s.isShowProjectileHitboxes(),s.isRenderSelf(),s.isShowDirectionLine(),s.isShowForeheadLine(),s.isShowEntityNames(),s.isShowEyePosition(),s.isPlayersAndProjectilesOnly(),s.isElytraPlayersOnly(),s.isHideFireworkHitboxes(),s.isHideStuckArrows()};numbers=new double[]{s.getMaxDistance(),s.getPlayerLineWidth(),s.getNonPlayerLineWidth(),s.getFarPlayerDistance(),s.getFarPlayerLineWidth()};List<HitboxColor>c=List.of(s.getPlayerColor(),s.getMobColor(),s.getPassiveColor(),s.getProjectileColor(),s.getSelfColor(),s.getHoverColor(),s.getHurtColor(),s.getDirectionLineColor(),s.getForeheadLineColor(),s.getEyePositionColor(),s.getEntityNameColor());colors=c.stream().map(v->new int[]{v.getRed(),v.getGreen(),v.getBlue(),v.getAlpha()}).toArray(int[][]::new);}private void restore(RenmeTorSettings s){s.setEnabled(flags[0]);s.setShowPlayerHitboxes(flags[1]);s.setShowMobHitboxes(flags[2]);s.setShowPassiveHitboxes(flags[3]);s.setShowProjectileHitboxes(flags[4]);s.setRenderSelf(flags[5]);s.setShowDirectionLine(flags[6]);s.setShowForeheadLine(flags[7]);s.setShowEntityNames(flags[8]);s.setShowEyePosition(flags[9]);s.setPlayersAndProjectilesOnly(flags[10]);s.setElytraPlayersOnly(flags[11]);s.setHideFireworkHitboxes(flags[12]);s.setHideStuckArrows(flags[13]);s.setMaxDistance(numbers[0]);s.setPlayerLineWidth(numbers[1]);s.setNonPlayerLineWidth(numbers[2]);s.setFarPlayerDistance(numbers[3]);s.setFarPlayerLineWidth(numbers[4]);List<HitboxColor>c=List.of(s.getPlayerColor(),s.getMobColor(),s.getPassiveColor(),s.getProjectileColor(),s.getSelfColor(),s.getHoverColor(),s.getHurtColor(),s.getDirectionLineColor(),s.getForeheadLineColor(),s.getEyePositionColor(),s.getEntityNameColor());for(int i=0;i<c.size();i++)c.get(i).set(colors[i][0],colors[i][1],colors[i][2],colors[i][3]);}}

    /**
     * Selected, hovered or focused buttons use the lighter gradient; only selected ones get the
     * blue outline. The text's vertical offset assumes an 8 px line height.
     */
    private static class MenuButton extends Button {private final boolean selected;protected MenuButton(int x,int y,int w,int h,Component msg,Button.OnPress press,boolean selected){super(x,y,w,h,msg,press,DEFAULT_NARRATION);this.selected=selected;}@Override protected void extractContents(GuiGraphicsExtractor g,int mx,int my,float dt){g.fillGradient(getX(),getY(),getX()+getWidth(),getY()+getHeight(),selected||isHoveredOrFocused()?0xFF4B4B4B:BUTTON_TOP,selected||isHoveredOrFocused()?0xFF303030:BUTTON_BOTTOM);g.outline(getX(),getY(),getWidth(),getHeight(),selected?BORDER:0xFF161616);g.centeredText(font(),getMessage(),getX()+getWidth()/2,getY()+(getHeight()-8)/2,TEXT);}}
    private static final class ResetButton extends MenuButton {private ResetButton(int x,int y,int w,int h,Button.OnPress press){super(x,y,w,h,Component.literal("RESET"),press,false);}}
    /**
     * The press handler passed to Button does nothing; onPress is overridden to write the negation
     * of the current value. The YES/NO pill reads the getter every frame, so it follows the
     * setting live.
     */
    private static final class ToggleRow extends Button {private final String label,description;private final Supplier<Boolean>getter;private final Consumer<Boolean>setter;private ToggleRow(int x,int y,int w,int h,String label,String description,Supplier<Boolean>getter,Consumer<Boolean>setter){super(x,y,w,h,Component.literal(label),b->{},DEFAULT_NARRATION);this.label=label;this.description=description;this.getter=getter;this.setter=setter;}@Override public void onPress(InputWithModifiers input){setter.accept(!getter.get());}@Override protected void extractContents(GuiGraphicsExtractor g,int mx,int my,float dt){g.fill(getX(),getY(),getX()+getWidth(),getY()+getHeight(),isHoveredOrFocused()?ROW_HOVER:ROW);g.outline(getX(),getY(),getWidth(),getHeight(),BORDER);g.text(font(),label,getX()+20,getY()+8,TEXT);g.text(font(),description,getX()+20,getY()+23,MUTED);int bx=getX()+getWidth()-245;g.fillGradient(bx,getY()+5,bx+185,getY()+getHeight()-5,getter.get()?GREEN:RED,getter.get()?0xFF2A9D65:0xFFB94B51);g.outline(bx,getY()+5,185,getHeight()-10,0xFFD6E0EC);g.centeredText(font(),Component.literal(getter.get()?"YES":"NO"),bx+92,getY()+12,TEXT);}}
    /**
     * The swatch stays at least 180 px from the row's left edge. Rows at least 700 px wide add an
     * "RGB #hex" label and a fixed "Rainbow OFF" label; narrower rows show only the hex. The hex
     * leaves out alpha, so (255, 0, 0) shows #FF0000.
     */
    private static final class ColorRow extends Button {private final String label; private final HitboxColor color; private ColorRow(int x,int y,int w,int h,String label,HitboxColor color,Button.OnPress press){super(x,y,w,h,Component.literal(label),press,DEFAULT_NARRATION);this.label=label;this.color=color;}@Override protected void extractContents(GuiGraphicsExtractor g,int mx,int my,float dt){g.fill(getX(),getY(),getX()+getWidth(),getY()+getHeight(),isHoveredOrFocused()?ROW_HOVER:ROW);g.outline(getX(),getY(),getWidth(),getHeight(),BORDER);g.text(font(),label,getX()+20,getY()+14,TEXT);int right=getX()+getWidth()-18, swatchX=Math.max(getX()+180,right-590);g.fill(swatchX,getY()+6,swatchX+84,getY()+getHeight()-6,color.toArgb());g.outline(swatchX,getY()+6,84,getHeight()-12,0xFFEAF3FF);if(getWidth()>=700){g.centeredText(font(),Component.literal("RGB "+hex()),swatchX+180,getY()+14,TEXT);g.centeredText(font(),Component.literal("Rainbow OFF"),swatchX+390,getY()+14,RED);}else g.text(font(),Component.literal(hex()),swatchX+100,getY()+14,TEXT);}private String hex(){return String.format("#%02X%02X%02X",color.getRed(),color.getGreen(),color.getBlue());}}
    /**
     * The start position is (current-min)/(max-min), clamped to 0..1, so a width of 2.5 on 0.1..10
     * starts at 2.4/9.9 ≈ 0.24. applyValue maps the position back to the value range. The label
     * shows a whole number when the value is within 0.01 of one, otherwise one decimal. The drawn
     * track runs 230 px, from 250 px to 20 px before the right edge, and is filled up to the
     * current position.
     */
    private static final class ValueSlider extends AbstractSliderButton {private final String label;private final double min,max;private final DoubleConsumer setter;private ValueSlider(int x,int y,int w,int h,String label,double current,double min,double max,DoubleConsumer setter){super(x,y,w,h,Component.literal(label),Math.max(0,Math.min(1,(current-min)/(max-min))));this.label=label;this.min=min;this.max=max;this.setter=setter;}@Override protected void updateMessage(){setMessage(Component.literal(label+"  "+valueText()));}@Override protected void applyValue(){setter.accept(min+value*(max-min));}@Override public void extractWidgetRenderState(GuiGraphicsExtractor g,int mx,int my,float dt){g.fill(getX(),getY(),getX()+getWidth(),getY()+getHeight(),isHoveredOrFocused()?ROW_HOVER:ROW);g.outline(getX(),getY(),getWidth(),getHeight(),BORDER);g.text(font(),label+"  "+valueText(),getX()+20,getY()+12,TEXT);int left=getX()+getWidth()-250,right=getX()+getWidth()-20,handle=left+(int)((right-left)*value);g.fill(left,getY()+16,right,getY()+20,0xFF18212C);g.fill(left,getY()+16,handle,getY()+20,0xFF70B6E8);}private String valueText(){double v=min+value*(max-min);return Math.abs(v-Math.rint(v))<0.01?Integer.toString((int)Math.rint(v)):String.format("%.1f",v);}}
    /**
     * Draws fixed muted text and takes no input.
     */
    private static final class Caption implements Renderable{private final int x,y;private final String text;private Caption(int x,int y,String text){this.x=x;this.y=y;this.text=text;}@Override public void extractRenderState(GuiGraphicsExtractor g,int mx,int my,float dt){g.text(font(),text,x,y,MUTED);}}
    /**
     * The nested static widgets hold no screen reference, so they read the font from the Minecraft
     * singleton.
     */
    private static Font font(){return Minecraft.getInstance().font;}
}
