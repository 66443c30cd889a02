#!/usr/bin/env bash
# The one command: installs what the build needs from Debian if it is missing, then builds and
# runs the tests. Extra arguments go to Maven (the README's start command uses that).
set -euo pipefail
cd "$(dirname "$0")"
need=()
command -v aapt  >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
command -v mvn   >/dev/null || need+=(maven)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
exec mvn -B test "$@"
