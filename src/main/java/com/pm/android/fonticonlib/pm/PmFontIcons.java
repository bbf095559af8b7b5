/*
 * Maps each icon name to one character of the regular PM TTF, so Iconify can find an icon by key
 * and draw that glyph. Each constant keeps its character in glyph, and key() builds the lookup key
 * from the constant's name.
 */
package com.pm.android.fonticonlib.pm;

import com.joanzapata.iconify.Icon;

public enum PmFontIcons implements Icon {
        pm_expand('+'),
        pm_minimize('-'),
        pm_more('.'),
        pm_dinner('1'),
        pm_movies('2'),
        pm_sports('3'),
        pm_music('4'),
        pm_travel('5'),
        pm_date('6'),
        pm_chat2('7'),
        pm_left('8'),
        pm_right('9'),
        pm_photos2(';'),
        pm_leftCarrot('<'),
        pm_rightCarrot('>'),
        pm_account_status('A'),
        pm_block('B'),
        pm_heart_connect('C'),
        pm_back('D'),
        pm_echo('E'),
        pm_favorite('F'),
        pm_heart('G'),
        pm_share2('H'),
        pm_exclamation('I'),
        pm_message25('J'),
        pm_handle('K'),
        pm_like('L'),
        pm_message_complex('M'),
        pm_notifications('N'),
        pm_mail_read('O'),
        pm_profile_border('P'),
        pm_maybe('Q'),
        pm_mail_unknown('R'),
        pm_search('S'),
        pm_todays_matches('T'),
        pm_settings('U'),
        pm_views('V'),
        pm_flirts('W'),
        pm_no('X'),
        pm_yes('Y'),
        pm_transactions('Z'),
        pm_up_arrow('['),
        pm_down_arrow(']'),
        pm_dot('a'),
        pm_birthday('b'),
        pm_edit2('d'),
        pm_edit('e'),
        pm_favorite_saved('f'),
        pm_gear('g'),
        pm_share('h'),
        pm_info('i'),
        pm_home('j'),
        pm_transfer('k'),
        pm_location('l'),
        pm_message_simple('m'),
        pm_connect('n'),
        pm_mail_opened('o'),
        pm_photos('p'),
        pm_close('q'),
        pm_report('r'),
        pm_search2('s'),
        pm_trash('t'),
        pm_upload_photo('u'),
        pm_icon_profile('v'),
        pm_next_steps('y'),
        pm_next('z');

    /**
     * The character the regular TTF draws for this icon, set once by the constructor.
     */
    char glyph;

    PmFontIcons(char glyph) {
        this.glyph = glyph;
    }

    /**
     * Underscores become hyphens, so pm_account_status is found under "pm-account-status".
     * Capitals stay, so pm_leftCarrot becomes "pm-leftCarrot". Layout attributes and forKey calls
     * must use this hyphenated form.
     */
    @Override
    public String key() {
        return name().replace('_', '-');
    }

    @Override
    public char character() {
        return glyph;
    }}
