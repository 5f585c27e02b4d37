/*
 * Holds one decoded dashboard record. Gson fills the private fields from the JSON keys named in
 * @SerializedName, and callers read them back through plain getters and setters that add no checks
 * or defaults. Besides a creation date, an id and an integer v, the record nests one
 * FeaturedSection, one ListicleSection and twenty-five separately typed highlighted-section
 * objects, each decoded by its own class from the object stored under its key. Every field is a
 * reference type, so any key missing from the payload leaves that field null. No state is shared
 * between instances and no call order is required.
 */
package com.fenvivel.ilg.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Dashboard
{

    /**
     * The creation date is kept as the raw string from the payload and nothing here parses or
     * checks its format, so ordering or date arithmetic needs a parse first.
     */
    @SerializedName("Created_date")
    @Expose
    private String createdDate;
    /**
     * Decoded from the nested object under featuredSection by FeaturedSection's own annotated
     * fields, and left null when that key is absent.
     */
    @SerializedName("featuredSection")
    @Expose
    private FeaturedSection featuredSection;
    /**
     * Filled by ListicleSection's own field mapping from the nested object under listicleSection,
     * and stays null when the key is missing.
     */
    @SerializedName("listicleSection")
    @Expose
    private ListicleSection listicleSection;
    /**
     * Each of the twenty-five highlighted slots has its own class, so there is no shared type here
     * to loop over. Adding a slot means a new class, a new field with a matching key, and a getter
     * and setter pair in this class.
     */
    @SerializedName("hightlightedSection1")
    @Expose
    private HightlightedSection1 hightlightedSection1;
    /**
     * The slot number in the outer key and the suffix of the inner keys must agree.
     * HightlightedSection10, for example, reads only isRandomized10, businesses10 and so on. An
     * object with suffix 1 placed under hightlightedSection10 would therefore decode to an
     * instance with every field null, since Gson skips keys it does not recognise.
     */
    @SerializedName("hightlightedSection2")
    @Expose
    private HightlightedSection2 hightlightedSection2;
    @SerializedName("hightlightedSection3")
    @Expose
    private HightlightedSection3 hightlightedSection3;
    @SerializedName("hightlightedSection4")
    @Expose
    private HightlightedSection4 hightlightedSection4;
    @SerializedName("hightlightedSection5")
    @Expose
    private HightlightedSection5 hightlightedSection5;
    @SerializedName("hightlightedSection6")
    @Expose
    private HightlightedSection6 hightlightedSection6;
    @SerializedName("hightlightedSection7")
    @Expose
    private HightlightedSection7 hightlightedSection7;
    @SerializedName("hightlightedSection8")
    @Expose
    private HightlightedSection8 hightlightedSection8;
    @SerializedName("hightlightedSection9")
    @Expose
    private HightlightedSection9 hightlightedSection9;
    /**
     * Section ten is decoded with the same rules as every other slot. A present but empty object
     * gives a non-null HightlightedSection10 whose fields are all null, which is different from
     * the slot itself being null.
     */
    @SerializedName("hightlightedSection10")
    @Expose
    private HightlightedSection10 hightlightedSection10;
    @SerializedName("hightlightedSection11")
    @Expose
    private HightlightedSection11 hightlightedSection11;
    @SerializedName("hightlightedSection12")
    @Expose
    private HightlightedSection12 hightlightedSection12;
    @SerializedName("hightlightedSection13")
    @Expose
    private HightlightedSection13 hightlightedSection13;
    @SerializedName("hightlightedSection14")
    @Expose
    private HightlightedSection14 hightlightedSection14;
    @SerializedName("hightlightedSection15")
    @Expose
    private HightlightedSection15 hightlightedSection15;
    @SerializedName("hightlightedSection16")
    @Expose
    private HightlightedSection16 hightlightedSection16;
    @SerializedName("hightlightedSection17")
    @Expose
    private HightlightedSection17 hightlightedSection17;
    @SerializedName("hightlightedSection18")
    @Expose
    private HightlightedSection18 hightlightedSection18;
    @SerializedName("hightlightedSection19")
    @Expose
    private HightlightedSection19 hightlightedSection19;
    @SerializedName("hightlightedSection20")
    @Expose
    private HightlightedSection20 hightlightedSection20;
    @SerializedName("hightlightedSection21")
    @Expose
    private HightlightedSection21 hightlightedSection21;
    @SerializedName("hightlightedSection22")
    @Expose
    private HightlightedSection22 hightlightedSection22;
    @SerializedName("hightlightedSection23")
    @Expose
    private HightlightedSection23 hightlightedSection23;
    @SerializedName("hightlightedSection24")
    @Expose
    private HightlightedSection24 hightlightedSection24;
    @SerializedName("hightlightedSection25")
    @Expose
    private HightlightedSection25 hightlightedSection25;
    /**
     * The _id value is stored as a string exactly as received; nothing here derives, trims or
     * validates it.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * A boxed Integer, so an absent __v key leaves null rather than 0. Unboxing getV() into an int
     * without a null check would throw NullPointerException in that case.
     */
    @SerializedName("__v")
    @Expose
    private Integer v;

    /**
     * Getters return the stored reference itself rather than a copy, so changes made through a
     * returned section object show up in this Dashboard.
     */
    public FeaturedSection getFeaturedSection() {
        return featuredSection;
    }

    /**
     * Setters assign without any null check, so passing null clears the section and later getters
     * return null.
     */
    public void setFeaturedSection(FeaturedSection featuredSection) {
        this.featuredSection = featuredSection;
    }

    public ListicleSection getListicleSection() {
        return listicleSection;
    }

    public void setListicleSection(ListicleSection listicleSection) {
        this.listicleSection = listicleSection;
    }

    /**
     * Like every numbered getter below, this is plain field access that may return null; callers
     * decide what a missing section means.
     */
    public HightlightedSection1 getHightlightedSection1() {
        return hightlightedSection1;
    }

    public void setHightlightedSection1(HightlightedSection1 hightlightedSection1) {
        this.hightlightedSection1 = hightlightedSection1;
    }

    public HightlightedSection2 getHightlightedSection2() {
        return hightlightedSection2;
    }

    public void setHightlightedSection2(HightlightedSection2 hightlightedSection2) {
        this.hightlightedSection2 = hightlightedSection2;
    }

    public HightlightedSection3 getHightlightedSection3() {
        return hightlightedSection3;
    }

    public void setHightlightedSection3(HightlightedSection3 hightlightedSection3) {
        this.hightlightedSection3 = hightlightedSection3;
    }

    public HightlightedSection4 getHightlightedSection4() {
        return hightlightedSection4;
    }

    public void setHightlightedSection4(HightlightedSection4 hightlightedSection4) {
        this.hightlightedSection4 = hightlightedSection4;
    }

    public HightlightedSection5 getHightlightedSection5() {
        return hightlightedSection5;
    }

    public void setHightlightedSection5(HightlightedSection5 hightlightedSection5) {
        this.hightlightedSection5 = hightlightedSection5;
    }

    public HightlightedSection6 getHightlightedSection6() {
        return hightlightedSection6;
    }

    public void setHightlightedSection6(HightlightedSection6 hightlightedSection6) {
        this.hightlightedSection6 = hightlightedSection6;
    }

    public HightlightedSection7 getHightlightedSection7() {
        return hightlightedSection7;
    }

    public void setHightlightedSection7(HightlightedSection7 hightlightedSection7) {
        this.hightlightedSection7 = hightlightedSection7;
    }

    public HightlightedSection8 getHightlightedSection8() {
        return hightlightedSection8;
    }

    public void setHightlightedSection8(HightlightedSection8 hightlightedSection8) {
        this.hightlightedSection8 = hightlightedSection8;
    }

    public HightlightedSection9 getHightlightedSection9() {
        return hightlightedSection9;
    }

    public void setHightlightedSection9(HightlightedSection9 hightlightedSection9) {
        this.hightlightedSection9 = hightlightedSection9;
    }

    /**
     * The getter and setter pairs from 1 to 25 follow one pattern, and each pair reads and writes
     * only its own field; nothing keeps the numbered sections consistent with one another.
     */
    public HightlightedSection10 getHightlightedSection10() {
        return hightlightedSection10;
    }

    public void setHightlightedSection10(HightlightedSection10 hightlightedSection10) {
        this.hightlightedSection10 = hightlightedSection10;
    }

    public HightlightedSection11 getHightlightedSection11() {
        return hightlightedSection11;
    }

    public void setHightlightedSection11(HightlightedSection11 hightlightedSection11) {
        this.hightlightedSection11 = hightlightedSection11;
    }

    public HightlightedSection12 getHightlightedSection12() {
        return hightlightedSection12;
    }

    public void setHightlightedSection12(HightlightedSection12 hightlightedSection12) {
        this.hightlightedSection12 = hightlightedSection12;
    }

    public HightlightedSection13 getHightlightedSection13() {
        return hightlightedSection13;
    }

    public void setHightlightedSection13(HightlightedSection13 hightlightedSection13) {
        this.hightlightedSection13 = hightlightedSection13;
    }

    public HightlightedSection14 getHightlightedSection14() {
        return hightlightedSection14;
    }

    public void setHightlightedSection14(HightlightedSection14 hightlightedSection14) {
        this.hightlightedSection14 = hightlightedSection14;
    }

    public HightlightedSection15 getHightlightedSection15() {
        return hightlightedSection15;
    }

    public void setHightlightedSection15(HightlightedSection15 hightlightedSection15) {
        this.hightlightedSection15 = hightlightedSection15;
    }

    public HightlightedSection16 getHightlightedSection16() {
        return hightlightedSection16;
    }

    public void setHightlightedSection16(HightlightedSection16 hightlightedSection16) {
        this.hightlightedSection16 = hightlightedSection16;
    }

    public HightlightedSection17 getHightlightedSection17() {
        return hightlightedSection17;
    }

    public void setHightlightedSection17(HightlightedSection17 hightlightedSection17) {
        this.hightlightedSection17 = hightlightedSection17;
    }

    public HightlightedSection18 getHightlightedSection18() {
        return hightlightedSection18;
    }

    public void setHightlightedSection18(HightlightedSection18 hightlightedSection18) {
        this.hightlightedSection18 = hightlightedSection18;
    }

    public HightlightedSection19 getHightlightedSection19() {
        return hightlightedSection19;
    }

    public void setHightlightedSection19(HightlightedSection19 hightlightedSection19) {
        this.hightlightedSection19 = hightlightedSection19;
    }

    public HightlightedSection20 getHightlightedSection20() {
        return hightlightedSection20;
    }

    public void setHightlightedSection20(HightlightedSection20 hightlightedSection20) {
        this.hightlightedSection20 = hightlightedSection20;
    }

    public HightlightedSection21 getHightlightedSection21() {
        return hightlightedSection21;
    }

    public void setHightlightedSection21(HightlightedSection21 hightlightedSection21) {
        this.hightlightedSection21 = hightlightedSection21;
    }

    public HightlightedSection22 getHightlightedSection22() {
        return hightlightedSection22;
    }

    public void setHightlightedSection22(HightlightedSection22 hightlightedSection22) {
        this.hightlightedSection22 = hightlightedSection22;
    }

    public HightlightedSection23 getHightlightedSection23() {
        return hightlightedSection23;
    }

    public void setHightlightedSection23(HightlightedSection23 hightlightedSection23) {
        this.hightlightedSection23 = hightlightedSection23;
    }

    public HightlightedSection24 getHightlightedSection24() {
        return hightlightedSection24;
    }

    public void setHightlightedSection24(HightlightedSection24 hightlightedSection24) {
        this.hightlightedSection24 = hightlightedSection24;
    }

    public HightlightedSection25 getHightlightedSection25() {
        return hightlightedSection25;
    }

    public void setHightlightedSection25(HightlightedSection25 hightlightedSection25) {
        this.hightlightedSection25 = hightlightedSection25;
    }

    /**
     * Returns the _id string as decoded, or null if the payload had no _id key.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw Created_date text; see the field for why no parsing happens here.
     */
    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * May return null, for the reason given at the v field.
     */
    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

}
