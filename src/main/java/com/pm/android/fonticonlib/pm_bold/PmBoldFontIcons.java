/*
 * Supplies the bold font's icons to Iconify. Every key starts with "pmb-" and every regular key
 * with "pm-", so no bold key equals a regular one and both sets can be registered at once. Most
 * names reuse the same character as their regular counterpart.
 */
package com.pm.android.fonticonlib.pm_bold;

import com.joanzapata.iconify.Icon;

/**
 * Icons of the bold font; each constant maps its key to one character of the TTF.
 */
public enum PmBoldFontIcons implements Icon {
        pmb_expand('+'),
        pmb_minimize('-'),
        pmb_more('.'),
        pmb_dinner('1'),
        pmb_movies('2'),
        pmb_sports('3'),
        pmb_music('4'),
        pmb_travel('5'),
        pmb_date('6'),
        pmb_chat2('7'),
        pmb_left('8'),
        pmb_right('9'),
        pmb_photos2(';'),
        pmb_leftCarrot('<'),
        pmb_rightCarrot('>'),
        pmb_account_status('A'),
        pmb_block('B'),
        pmb_heart_connect('C'),
        pmb_back('D'),
        pmb_echo('E'),
        pmb_favorite('F'),
        pmb_heart('G'),
        pmb_share2('H'),
        pmb_exclamation('I'),
        pmb_message25('J'),
        pmb_handle('K'),
        pmb_like('L'),
        pmb_message_complex('M'),
        pmb_notifications('N'),
        pmb_mail_read('O'),
        pmb_profile_border('P'),
        pmb_maybe('Q'),
        pmb_mail_unknown('R'),
        pmb_search('S'),
        pmb_todays_matches('T'),
        pmb_settings('U'),
        pmb_views('V'),
        pmb_flirts('W'),
        pmb_flirt_fill('5'),
        pmb_no('X'),
        pmb_yes('Y'),
        pmb_transactions('Z'),
        pmb_up_arrow('['),
        pmb_down_arrow(']'),
        pmb_dot('a'),
        pmb_birthday('b'),
        pmb_edit2('d'),
        pmb_edit('e'),
        pmb_favorite_saved('f'),
        pmb_gear('g'),
        pmb_share('h'),
        pmb_info('i'),
        pmb_home('j'),
        pmb_transfer('k'),
        pmb_location('l'),
        /**
         * Uses 'm', the character that the regular set gives to pm_message_simple, under a
         * different name.
         */
        pmb_compass_arrow('m'),
        pmb_connect('n'),
        pmb_mail_opened('o'),
        pmb_photos('p'),
        pmb_close('q'),
        pmb_report('r'),
        pmb_search2('s'),
        pmb_trash('t'),
        pmb_upload_photo('u'),
        pmb_icon_profile('v'),
        pmb_next_steps('y'),
        pmb_next('z');

    /**
     * The character the bold TTF draws for this icon.
     */
    char glyph;

    PmBoldFontIcons(char glyph) {
        this.glyph = glyph;
    }

    /**
     * The key is the name with hyphens for underscores, so pmb_todays_matches is looked up as
     * "pmb-todays-matches".
     */
    @Override
    public String key() {
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return glyph;
    }}
