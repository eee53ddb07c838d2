// Stand-in for the Play Store's in-app billing service interface, as the setup probe calls it.
package billing;

import android.os.Bundle;

public interface BillingService {
    int isBillingSupported(String packageName, int apiVersion, String type) throws Exception;

    int isBillingSupportedExtraParams(String packageName, int apiVersion, String type, Bundle extraParams) throws Exception;
}
