/*
 * Checks the contract screen opened from home. A driver with contracts gets each document opened
 * by its URL: a PDF goes to the PDF viewer and an HTML page to the web viewer. A driver without
 * contracts sees the empty panel and can open nothing. The URLs come from the backend store, so
 * changing a driver's entry changes which viewer is started.
 */
package driver.bd.cn.track;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import driver.bd.cn.BackendTest;
import driver.bd.cn.R;
import driver.bd.cn.activity.ContractManageActivity;
import driver.bd.cn.activity.CustomWebActivity;
import driver.bd.cn.activity.MainActivity;
import driver.bd.cn.activity.PdfViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The driver's contracts, from the home tab: the list, the PDF viewer, the web viewer. */
public class ContractTest extends BackendTest {

    /**
     * Reads the text of the shared title bar on any screen.
     */
    private static String title(android.app.Activity a) {
        return ((TextView) a.findViewById(R.id.tv_base_title)).getText().toString();
    }

    @Test
    public void signedContractsFromHomeOpenTheirPdfs() {
        signIn("13800000003");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_contract);
        ContractManageActivity c = launch(ContractManageActivity.class, nextStarted(main));
        // The data panel appears only once the contract request has answered.
        waitFor(() -> c.findViewById(R.id.ll_hasdata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.findViewById(R.id.tv_nodata).getVisibility());

        click(c, R.id.tv_entrust);
        Intent entrust = nextStarted(c);
        assertEquals(PdfViewActivity.class.getName(), entrust.getComponent().getClassName());
        // The URL travels in the extra named userportocol.
        assertEquals(backend.baseUrl() + "files/entrust-D3.pdf", entrust.getStringExtra("userportocol"));
        click(c, R.id.tv_contract);
        Intent contract = nextStarted(c);
        assertEquals(backend.baseUrl() + "files/contract-D3.pdf", contract.getStringExtra("userportocol"));

        PdfViewActivity p = launch(PdfViewActivity.class, contract);
        assertEquals("道路货物运输服务合同", title(p));
        // The file's bytes reach the viewer; its decoder is native, so only a device renders them.
        waitFor(() -> ShadowLog.getLogsForTag("PDFView").stream()
                .anyMatch(l -> l.throwable instanceof UnsatisfiedLinkError
                        && l.throwable.getMessage().contains("nativeOpenMemDocument")));
    }

    @Test
    public void noContractShowsTheEmptyPanelAndAWebLinkOpensInTheWebViewer() {
        signIn("13800000001");
        ContractManageActivity none = launch(ContractManageActivity.class);
        // A fixed 1.5 s wait on the wall clock gives the request time to answer before the panels
        // are read.
        long replied = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > replied);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.ll_hasdata).getVisibility());
        click(none, R.id.tv_contract);
        // With no contract, the tap starts no screen.
        assertNull(shadowOf(none).getNextStartedActivity());

        signIn("13800000003");
        String page = backend.baseUrl() + "files/banner1.html";
        // Pointing the entrust document at an HTML page makes the screen start the web viewer
        // instead of the PDF viewer.
        store.driver("13800000003").addProperty("_entrustContract", page);
        ContractManageActivity c = launch(ContractManageActivity.class);
        waitFor(() -> c.findViewById(R.id.ll_hasdata).getVisibility() == View.VISIBLE);
        click(c, R.id.tv_entrust);
        Intent web = nextStarted(c);
        assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
        CustomWebActivity w = launch(CustomWebActivity.class, web);
        assertEquals("电子签章授权委托书", title(w));
        // The web viewer loads the given URL unchanged.
        assertEquals(page, shadowOf((WebView) w.findViewById(R.id.wb_details)).getLastLoadedUrl());
    }
}
