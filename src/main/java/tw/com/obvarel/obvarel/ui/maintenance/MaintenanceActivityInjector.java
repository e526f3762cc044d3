package tw.com.obvarel.obvarel.ui.maintenance;

/**
 * Hilt_MaintenanceActivity casts generatedComponent() to this type, so the activity component must
 * implement it.
 */
public interface MaintenanceActivityInjector {
  void injectMaintenanceActivity(MaintenanceActivity activity);
}
