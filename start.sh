#!/usr/bin/env bash
# Starts the app under Robolectric (its host here). Steps, in order (see README.md):
#   click=ID  type=ID=TEXT (or HINT=TEXT)  drag=ID=[DX,]DY  back  link=URL  ...
# Each step prints the shown activity and its texts and writes target/start/N.png.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/start
printf '%s\n' "$@" > target/start/steps.txt
mvn -q -B test-compile exec:exec@start
