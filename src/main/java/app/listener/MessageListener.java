/*
 * Receives parsed device packets and routes them to one of five screens, with the screen fixed by
 * which constructor built the listener. The assessment, game and training screens score both data
 * and data new packets through their collectors, in old and new format respectively, and push the
 * score and tip to the UI. MainActivity reacts to state queries and low-charge notices.
 * RecoveryActivity dispatches on the packet command instead of its kind. Work touching views is
 * posted with runOnUiThread, while sample recording and game position updates run on the calling
 * thread.
 */
package app.listener;

import com.meltadex.m8.helper.DataCollectHelper;
import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.game.BaseGameFragment;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.ui.recovery.RecoveryActivity;
import com.meltadex.m8.ui.train.TrainActivity;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.listener2.MainClickListener;
import app.listener2.MainDelayedAction;
import app.listener2.MainDismissListener;
import ui.dialog.TwoButtonDialog;
import com.meltadex.m8.R;
import ble.protocol.MessageHandler;
import ble.protocol.Packet;
import app.recovery.RecoveryHzTask;
import app.recovery.RecoveryTask;
import app.train.TrainChartTask;
import app.util.SessionStore;

public final class MessageListener implements MessageHandler {
    public final int type;
    public final Object target;

    public MessageListener(AssessActivity assessActivity) {
        this.type = 0;
        this.target = assessActivity;
    }

    public MessageListener(BaseGameFragment baseGameFragment) {
        this.type = 1;
        this.target = baseGameFragment;
    }

    public MessageListener(MainActivity mainActivity) {
        this.type = 2;
        this.target = mainActivity;
    }

    public MessageListener(RecoveryActivity recoveryActivity) {
        this.type = 3;
        this.target = recoveryActivity;
    }

    public MessageListener(TrainActivity trainActivity) {
        this.type = 4;
        this.target = trainActivity;
    }

    @Override
    public final void handle(Packet packet) {
        // In every streaming case, data packets are scored as OLD and data new packets as NEW.
        DataCollectHelper.DataType dataType = DataCollectHelper.DataType.NEW;
        DataCollectHelper.DataType dataType2 = DataCollectHelper.DataType.OLD;
        switch (type) {
            case 0: {
                AssessActivity assessActivity = (AssessActivity) target;
                // An ack for command 12288 with status 0 (streaming stopped) resets the session.
                // Any other status is dropped without notice.
                if (packet.kind.equals("ack") && packet.command == 12288) {
                    if (packet.ackValue == 0) {
                        assessActivity.resetSession();
                    }
                } else if (packet.kind.equals("data")) {
                    // Samples are dropped while running is false, and a null map from collectScore
                    // is skipped as well.
                    if (assessActivity.running) {
                        Map<String, Object> map = assessActivity.collector.collectScore(dataType2, packet.values);
                        if (map != null) {
                            float pfm = (Float) map.get("pfm");
                            // Score and tip go to the UI thread as two separate posts. The score
                            // goes through ValueRunnable type 1, which updates the current and max
                            // labels. addSample then runs here on the calling thread.
                            assessActivity.runOnUiThread(new ValueRunnable(assessActivity, pfm, 1));
                            String pfmTip = (String) map.get("pfmTip");
                            // The view is checked again inside the lambda because it runs later on
                            // the UI thread.
                            assessActivity.runOnUiThread(() -> {
                                if (assessActivity.tvTip != null) {
                                    assessActivity.tvTip.setText(pfmTip);
                                }
                            });
                            assessActivity.addSample((Float) map.get("pfm"));
                        }
                    }
                } else if (packet.kind.equals("data new") && assessActivity.running) {
                    Map<String, Object> map = assessActivity.collector.collectScore(dataType, packet.values);
                    if (map != null) {
                        float pfm = (Float) map.get("pfm");
                        assessActivity.runOnUiThread(new ValueRunnable(assessActivity, pfm, 1));
                        String pfmTip = (String) map.get("pfmTip");
                        assessActivity.runOnUiThread(() -> {
                            if (assessActivity.tvTip != null) {
                                assessActivity.tvTip.setText(pfmTip);
                            }
                        });
                        assessActivity.addSample((Float) map.get("pfm"));
                    }
                }
                return;
            }
            case 1: {
                BaseGameFragment baseGameFragment = (BaseGameFragment) target;
                // Game packets follow the assessment flow, but they are gated on isPlaying. Only
                // the tip goes to the UI thread, and pfm is passed to updateLocation on the
                // calling thread.
                if (packet.kind.equals("data")) {
                    if (baseGameFragment.isPlaying) {
                        Map<String, Object> map = baseGameFragment.dataCollectHelper.collectScore(dataType2, packet.values);
                        if (map != null) {
                            String pfmTip = (String) map.get("pfmTip");
                            baseGameFragment._mActivity.runOnUiThread(() -> {
                                if (baseGameFragment.tvTip != null) {
                                    baseGameFragment.tvTip.setText(pfmTip);
                                }
                            });
                            baseGameFragment.updateLocation((Float) map.get("pfm"));
                        }
                    }
                } else if (packet.kind.equals("data new") && baseGameFragment.isPlaying) {
                    Map<String, Object> map = baseGameFragment.dataCollectHelper.collectScore(dataType, packet.values);
                    if (map != null) {
                        String pfmTip = (String) map.get("pfmTip");
                        baseGameFragment._mActivity.runOnUiThread(() -> {
                            if (baseGameFragment.tvTip != null) {
                                baseGameFragment.tvTip.setText(pfmTip);
                            }
                        });
                        baseGameFragment.updateLocation((Float) map.get("pfm"));
                    }
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) target;
                if (packet.kind.equals("query state")) {
                    List<Integer> data = packet.values;
                    // A second value of 0 is answered with command 21778, argument 11. Otherwise,
                    // a first value below 10 asks about resuming, and 10 or more is ignored.
                    // Packets with a nonzero second value must carry at least four values, as all
                    // four are read.
                    if (data.get(1).intValue() == 0) {
                        mainActivity.bleClient.sendCommand((short) 21778, (short) 11);
                    } else {
                        Objects.toString(data.get(0));
                        Objects.toString(data.get(1));
                        Objects.toString(data.get(2));
                        Objects.toString(data.get(3));
                        if (data.get(0).intValue() < 10) {
                            mainActivity.runOnUiThread(() -> {
                                // Asks whether to resume the programme the device reports as
                                // unfinished, unless the low-charge tip is showing
                                if (mainActivity.dialog == null) {
                                    // The dialog is built once and reused, so its confirm listener
                                    // keeps the values of the packet that first built it, and
                                    // later packets only show it again.
                                    mainActivity.dialog = new TwoButtonDialog(mainActivity, mainActivity.getString(R.string.dialog_old_work), "",
                                            mainActivity.getString(R.string.dialog_old_work_continue), mainActivity.getString(R.string.dialog_old_work_stop));
                                    mainActivity.dialog.setConfirmClickListener(new DialogClickListener(mainActivity, data));
                                    mainActivity.dialog.setCancelClickListener(new MainClickListener(mainActivity, 1));
                                    mainActivity.dialog.setOnDismissListener(new MainDismissListener(mainActivity, 1));
                                }
                                // The dialog is shown only when the tip dialog is not on screen;
                                // otherwise this packet's prompt is skipped, though the dialog
                                // stays built.
                                if (!mainActivity.tipDialog.isShowing()) {
                                    mainActivity.dialog.show();
                                }
                            });
                        }
                    }
                } else if (packet.kind.equals("low charge") && packet.values.get(0).intValue() == 1 && !SessionStore.lowChargeTipSeen && !mainActivity.tipDialog.isShowing()) {
                    mainActivity.runOnUiThread(new MainDelayedAction(mainActivity, 1));
                }
                return;
            }
            case 3: {
                RecoveryActivity recoveryActivity = (RecoveryActivity) target;
                // Recovery dispatches on command alone, whatever the packet kind. 21776, 21780 and
                // 21794 go to RecoveryHzTask with types 1, 2 and 0. 21782 and 21784 toggle
                // stageActive, and other commands are dropped.
                short command = packet.command;
                if (command != 21776) {
                    if (command != 21780) {
                        if (command != 21782) {
                            if (command != 21784) {
                                if (command == 21794) {
                                    recoveryActivity.runOnUiThread(new RecoveryHzTask(recoveryActivity, packet, 0));
                                }
                            } else if (recoveryActivity.stageActive) {
                                // Only an active stage is ended, so repeated 21784 packets do
                                // nothing after the first.
                                recoveryActivity.stageActive = false;
                                recoveryActivity.runOnUiThread(new RecoveryTask(recoveryActivity, 5));
                            }
                        } else if (!recoveryActivity.stageActive) {
                            // The flag is set before posting, so repeated 21782 packets during an
                            // active stage start no second RecoveryTask or animation.
                            recoveryActivity.stageActive = true;
                            recoveryActivity.runOnUiThread(new RecoveryTask(recoveryActivity, 4));
                            recoveryActivity.workAnimationExecutor.execute(recoveryActivity.workAnimationTask);
                        }
                    } else {
                        // A first value of 0 during training sets trainedSeconds to the full course
                        // duration before finishing. The packet is still passed on to the screen
                        // either way.
                        if (packet.values.get(0).intValue() == 0 && recoveryActivity.training) {
                            recoveryActivity.trainedSeconds = recoveryActivity.course.getTrainDuration();
                            recoveryActivity.stopTraining();
                        }
                        recoveryActivity.runOnUiThread(new RecoveryHzTask(recoveryActivity, packet, 2));
                    }
                } else {
                    recoveryActivity.runOnUiThread(new RecoveryHzTask(recoveryActivity, packet, 1));
                }
                return;
            }
            default: {
                TrainActivity trainActivity = (TrainActivity) target;
                // Training ignores the ack for command 12288 that the assessment screen acts on,
                // and all other packets fall through to the scoring branches.
                if (!packet.kind.equals("ack") || packet.command != 12288) {
                    if (packet.kind.equals("data")) {
                        if (trainActivity.training) {
                            Map<String, Object> map = trainActivity.dataCollector.collectScore(dataType2, packet.values);
                            if (map != null) {
                                float pfm = (Float) map.get("pfm");
                                // Same flow as assessment, but TrainChartTask type 0 takes the
                                // score and the training flag gates the samples.
                                trainActivity.runOnUiThread(new TrainChartTask(trainActivity, pfm, 0));
                                String pfmTip = (String) map.get("pfmTip");
                                trainActivity.runOnUiThread(() -> {
                                    if (trainActivity.tvTip != null) {
                                        trainActivity.tvTip.setText(pfmTip);
                                    }
                                });
                                trainActivity.addSample((Float) map.get("pfm"));
                            }
                        }
                    } else if (packet.kind.equals("data new") && trainActivity.training) {
                        Map<String, Object> map = trainActivity.dataCollector.collectScore(dataType, packet.values);
                        if (map != null) {
                            float pfm = (Float) map.get("pfm");
                            trainActivity.runOnUiThread(new TrainChartTask(trainActivity, pfm, 0));
                            String pfmTip = (String) map.get("pfmTip");
                            trainActivity.runOnUiThread(() -> {
                                if (trainActivity.tvTip != null) {
                                    trainActivity.tvTip.setText(pfmTip);
                                }
                            });
                            trainActivity.addSample((Float) map.get("pfm"));
                        }
                    }
                }
            }
        }
    }
}
