#!/usr/bin/env bash
# Installs the Android tools when missing, starts the game API stand-in, runs the tests
# (extra arguments go to Maven), stops the server.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/install-android-tools.sh
bash stubs/gameapi/start.sh target/gameapi
trap 'bash stubs/gameapi/stop.sh target/gameapi' EXIT
mvn -B test "$@"
