/*
 * Checks LinkTypeResolver.resolve against three tables of pasted text, passing each input as the
 * assertion message so a failure names it. youtube.com, m.youtube.com and youtu.be links give
 * VIDEO, with or without a scheme, query, shorts path or padding spaces. Bare handle-like words
 * give CHANNEL. Empty, blank, null, short, spaced, other-host and look-alike-host text gives
 * INVALID.
 */
package eventloop;

import static org.junit.Assert.assertEquals;

import com.ixmedor.get_sub.AppTestBase;

import org.junit.Test;

/** What the link screen makes of a pasted text: a channel handle, a YouTube video link, or neither. */
public class LinkTypeResolverTest extends AppTestBase {

    @Test
    public void youtubeHostsAreVideosBareHandlesAreChannelsTheRestIsInvalid() {
        // A padded youtube.com/@handle link is still VIDEO, so the host decides rather than the @
        // path.
        for (String video : new String[] {"https://youtu.be/Vid00000001?si=x", "www.youtube.com/watch?v=Vid00000001", "https://m.youtube.com/shorts/abc", " https://youtube.com/@garden "}) {
            assertEquals(video, LinkTypeResolver.LinkType.VIDEO, LinkTypeResolver.resolve(video));
        }
        for (String channel : new String[] {"gardenchannel", "Garden.Channel_1"}) {
            assertEquals(channel, LinkTypeResolver.LinkType.CHANNEL, LinkTypeResolver.resolve(channel));
        }
        // notyoutube.com shows that a host merely ending in youtube.com is refused.
        for (String invalid : new String[] {"", "  ", null, "ab", "not a link", "https://vimeo.com/1", "https://notyoutube.com/watch?v=1"}) {
            assertEquals(invalid, LinkTypeResolver.LinkType.INVALID, LinkTypeResolver.resolve(invalid));
        }
    }
}
